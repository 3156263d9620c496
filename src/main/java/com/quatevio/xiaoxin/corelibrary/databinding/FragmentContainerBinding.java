/*
 * Declares the binding for a layout whose only referenced view is a FrameLayout container, along
 * with its ContainerFragmentViewModel slot. A concrete subclass implements setViewModel and stores
 * the model in mViewModel. getViewModel returns that model, or null until one is set.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ContainerFragmentViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  public ContainerFragmentViewModel mViewModel;

  public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable ContainerFragmentViewModel viewModel);

  @Nullable
  public ContainerFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
