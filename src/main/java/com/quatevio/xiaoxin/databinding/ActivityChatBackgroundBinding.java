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
 * Exposes the chat background layout's text view, recycler and toolbar as non-null fields.
 */
public abstract class ActivityChatBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView choiceFunctionView;

  @NonNull
  public final android.support.v7.widget.RecyclerView recycler;

  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;

  protected ActivityChatBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView choiceFunctionView,
      android.support.v7.widget.RecyclerView recycler,
      android.support.v7.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceFunctionView = choiceFunctionView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which file is inflated; the result is only valid for
    // activity_chat_background.
    return ViewDataBinding.<ActivityChatBackgroundBinding>inflateInternal(inflater, R.layout.activity_chat_background, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from activity_chat_background.
   */
  public static ActivityChatBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from activity_chat_background.
    return (ActivityChatBackgroundBinding)bind(component, view, R.layout.activity_chat_background);
  }
}
