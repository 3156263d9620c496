/*
 * Typed binding for the fragment_dialog_vip_group_tip layout. It holds four view references: a
 * LinearLayout container, a SmartBanner and two SmartTextViews. It also carries model and handler
 * variables whose setters are left to a subclass. Instances come from static inflate and bind
 * overloads that all reach ViewDataBinding with that layout id. The component defaults to
 * DataBindingUtil's when none is passed.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quatevio.xiaoxin.corelibrary.widget.SmartBanner;
import com.quatevio.xiaoxin.corelibrary.widget.SmartTextView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.view.VipGroupTipDialogFragment;
import com.netease.nim.uikit.mvvm.vm.VipGroupTipViewModel;

public abstract class FragmentDialogVipGroupTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final SmartBanner sbBanner;

  @NonNull
  public final SmartTextView tvVipLabel;

  @NonNull
  public final SmartTextView tvVipTitle;

  /**
   * Set only through a subclass's setModel; getModel returns null before that.
   */
  public VipGroupTipViewModel mModel;

  /**
   * Typed as the dialog fragment itself, so a layout expression can call its methods when the
   * subclass uses it.
   */
  public VipGroupTipDialogFragment mHandler;

  /**
   * The base class receives only the component, root and field count; each view must arrive
   * already cast to its declared type.
   */
  public FragmentDialogVipGroupTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clContainer, SmartBanner sbBanner,
      SmartTextView tvVipLabel, SmartTextView tvVipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.sbBanner = sbBanner;
    this.tvVipLabel = tvVipLabel;
    this.tvVipTitle = tvVipTitle;
  }

  public abstract void setModel(@Nullable VipGroupTipViewModel model);

  @Nullable
  public VipGroupTipViewModel getModel() {
    return mModel;
  }

  public abstract void setHandler(@Nullable VipGroupTipDialogFragment handler);

  @Nullable
  public VipGroupTipDialogFragment getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentDialogVipGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
    // an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogVipGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params, and with attachToRoot true the inflated view is also added to
    // root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_vip_group_tip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogVipGroupTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogVipGroupTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_vip_group_tip, null, false, component);
  }

  /**
   * Fetches the default component first, as the component-free inflate overloads do.
   */
  public static FragmentDialogVipGroupTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogVipGroupTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_dialog_vip_group_tip.
    return (FragmentDialogVipGroupTipBinding)bind(component, view, R.layout.fragment_dialog_vip_group_tip);
  }
}
