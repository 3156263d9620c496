/*
 * Holds the three views of the action-bar layout (a container, a SmartToolbar and a spacer view)
 * plus the view model they are bound to. The view fields are fixed at construction; subclasses
 * implement setViewModel to store the model and schedule a rebind, while getViewModel only reads
 * mViewModel.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel;
import com.quatevio.xiaoxin.corelibrary.widget.SmartToolbar;

public abstract class ActivityActionBarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SmartToolbar toolbar;

  @NonNull
  public final View space;

  /**
   * Written by the subclass's setViewModel; null until one is set.
   */
  public ActionBarActivityViewModel mViewModel;

  public ActivityActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, SmartToolbar toolbar, View space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.toolbar = toolbar;
    this.space = space;
  }

  public abstract void setViewModel(@Nullable ActionBarActivityViewModel viewModel);

  @Nullable
  public ActionBarActivityViewModel getViewModel() {
    return mViewModel;
  }
}
