package com.quatevio.xiaoxin.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.R;

/**
 * Binding for R.layout.activity_text_size_change. It holds the seek bar, the toolbar, the confirm
 * text and the preview text, all set once at construction.
 */
public abstract class ActivityTextSizeChangeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvPreview;

  protected ActivityTextSizeChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.SeekBar seekBar,
      android.support.v7.widget.Toolbar toolbar,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tvConfirm = tvConfirm;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ActivityTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater: when true, the inflated view is added to root.
    return ViewDataBinding.<ActivityTextSizeChangeBinding>inflateInternal(inflater, R.layout.activity_text_size_change, root, attachToRoot, component);
  }

  public static ActivityTextSizeChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextSizeChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_text_size_change.
    return (ActivityTextSizeChangeBinding)bind(component, view, R.layout.activity_text_size_change);
  }
}
