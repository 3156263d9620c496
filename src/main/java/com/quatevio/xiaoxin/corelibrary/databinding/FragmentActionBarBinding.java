/*
 * Declares the views of the action bar fragment layout (app bar, toolbar, content frame) and holds
 * its ActionBarFragmentViewModel. The concrete subclass implements setViewModel and keeps
 * mViewModel current. getViewModel reads it back and returns null until a model is set.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarFragmentViewModel;
import com.quatevio.xiaoxin.corelibrary.widget.SmartToolbar;

public abstract class FragmentActionBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abNavigation;
  @NonNull
  public final SmartToolbar toolbar;
  @NonNull
  public final FrameLayout flContainer;
  public ActionBarFragmentViewModel mViewModel;

  /**
   * Arguments come as app bar, container, toolbar; the subclass passes mapped slots 2, 3 and 1 in
   * that order.
   */
  public FragmentActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abNavigation, FrameLayout flContainer, SmartToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abNavigation = abNavigation;
    this.toolbar = toolbar;
    this.flContainer = flContainer;
  }

  public abstract void setViewModel(@Nullable ActionBarFragmentViewModel viewModel);

  @Nullable
  public ActionBarFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
