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
 * Binding for R.layout.activity_view_picture. The background image, the toolbar and the toolbar's
 * right-hand text are found once and stay fixed.
 */
public abstract class ActivityViewPictureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView toolbarRightFunction;

  protected ActivityViewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBackground,
      android.support.v7.widget.Toolbar toolbar,
      android.widget.TextView toolbarRightFunction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.toolbar = toolbar;
    this.toolbarRightFunction = toolbarRightFunction;
  }

  @NonNull
  public static ActivityViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout becomes a child of root.
    return ViewDataBinding.<ActivityViewPictureBinding>inflateInternal(inflater, R.layout.activity_view_picture, root, attachToRoot, component);
  }

  public static ActivityViewPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for views inflated from activity_view_picture.
    return (ActivityViewPictureBinding)bind(component, view, R.layout.activity_view_picture);
  }
}
