/*
 * Typed view binding for the activity_vip_group_setting layout: it holds the three views that
 * carry ids, plus model and handler variables that a subclass stores through setModel and
 * setHandler. Every static inflate and bind overload ends in a ViewDataBinding call with that same
 * layout id. Overloads without a component argument pass DataBindingUtil's default component
 * instead.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.commonlibrary.view.widget.SwitchButton;
import com.quatevio.xiaoxin.corelibrary.widget.SmartTextView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.view.VipGroupSettingActivity;
import com.netease.nim.uikit.mvvm.vm.VipGroupSettingViewModel;

public abstract class ActivityVipGroupSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton redpackAdvanceGroupToggle;

  @NonNull
  public final SmartTextView tvVipLabel;

  @NonNull
  public final SmartTextView tvVipTitle;

  /**
   * Written only by a subclass's setModel, so getModel returns null until that has run.
   */
  public VipGroupSettingViewModel mModel;

  public VipGroupSettingActivity mHandler;

  /**
   * _localFieldCount is handed to ViewDataBinding for the fields it observes; each view argument
   * must already be cast to the declared widget type.
   */
  public ActivityVipGroupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton redpackAdvanceGroupToggle, SmartTextView tvVipLabel, SmartTextView tvVipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redpackAdvanceGroupToggle = redpackAdvanceGroupToggle;
    this.tvVipLabel = tvVipLabel;
    this.tvVipTitle = tvVipTitle;
  }

  public abstract void setModel(@Nullable VipGroupSettingViewModel model);

  @Nullable
  public VipGroupSettingViewModel getModel() {
    return mModel;
  }

  public abstract void setHandler(@Nullable VipGroupSettingActivity handler);

  @Nullable
  public VipGroupSettingActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityVipGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.getDefaultComponent() and forwards to the overload that takes
    // an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: root supplies layout params, and with attachToRoot true the
    // inflated view is also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_group_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVipGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new view detached, with no parent-derived
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_group_setting, null, false, component);
  }

  /**
   * Like the short inflate overloads, this takes the default component from DataBindingUtil before
   * delegating.
   */
  public static ActivityVipGroupSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipGroupSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast assumes the view really belongs
    // to activity_vip_group_setting.
    return (ActivityVipGroupSettingBinding)bind(component, view, R.layout.activity_vip_group_setting);
  }
}
