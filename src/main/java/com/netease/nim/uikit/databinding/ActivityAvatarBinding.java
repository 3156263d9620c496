/*
 * Abstract data-binding class for the activity_avatar layout: it exposes the photo view and album
 * container, holds the AvatarViewModel and AvatarActivity variables, and offers static inflate and
 * bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_avatar. The overloads without a component parameter fill in DataBindingUtil's
 * default component. setModel and setHandler are abstract; ActivityAvatarBindingImpl implements
 * them by recording the variable, marking it dirty and requesting a rebind.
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

import com.quatevio.xiaoxin.commonlibrary.view.widget.SmartPhotoView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.view.AvatarActivity;
import com.netease.nim.uikit.mvvm.vm.AvatarViewModel;

public abstract class ActivityAvatarBinding extends ViewDataBinding {
    @NonNull
    public final SmartPhotoView ivPhoto;
    @NonNull
    public final LinearLayout llAlbumContainer;

    /**
     * Written only by the subclass's setModel; getModel returns it as is, null until a model is
     * set.
     */
    public AvatarViewModel mModel;

    public AvatarActivity mHandler;

    /**
     * _localFieldCount is the number of observable registration slots the base class reserves; the
     * view arguments are the views mapped from the inflated layout.
     */
    public ActivityAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartPhotoView ivPhoto, LinearLayout llAlbumContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.llAlbumContainer = llAlbumContainer;
    }

    public abstract void setModel(@Nullable AvatarViewModel model);

    @Nullable
    public AvatarViewModel getModel() {
        return mModel;
    }

    public abstract void setHandler(@Nullable AvatarActivity handler);

    @Nullable
    public AvatarActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and otherwise behaves like the four-argument
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root with attachToRoot false, so the returned binding's root view is
        // detached and given no parent layout params.
        return ViewDataBinding.<ActivityAvatarBinding>inflateInternal(inflater, R.layout.activity_avatar, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAvatarBinding>inflateInternal(inflater, R.layout.activity_avatar, root, attachToRoot, component);
    }

    public static ActivityAvatarBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from activity_avatar instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAvatarBinding)bind(component, view, R.layout.activity_avatar);
    }
}
