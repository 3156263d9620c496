/*
 * Abstract data-binding class for the activity_photo layout, holding the photo view together with
 * the PhotoViewModel and PhotoActivity variables, and offering static inflate and bind factories.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_photo.
 * Overloads without a component parameter pass DataBindingUtil's default component instead.
 * setModel and setHandler are abstract, so the concrete binding that implements them decides how a
 * change to either variable reaches the views.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.commonlibrary.view.widget.SmartPhotoView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.view.PhotoActivity;
import com.netease.nim.uikit.mvvm.vm.PhotoViewModel;

public abstract class ActivityPhotoBinding extends ViewDataBinding {
    @NonNull
    public final SmartPhotoView ivPhoto;

    /**
     * Written only through the subclass's setModel; getModel returns null until then.
     */
    public PhotoViewModel mModel;

    public PhotoActivity mHandler;

    /**
     * ivPhoto is the view that the concrete binding maps out of the inflated layout.
     */
    public ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SmartPhotoView ivPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
    }

    public abstract void setModel(@Nullable PhotoViewModel model);

    @Nullable
    public PhotoViewModel getModel() {
        return mModel;
    }

    public abstract void setHandler(@Nullable PhotoActivity handler);

    @Nullable
    public PhotoActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, with the default binding component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view with no parent layout
        // params.
        return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPhotoBinding>inflateInternal(inflater, R.layout.activity_photo, root, attachToRoot, component);
    }

    public static ActivityPhotoBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from activity_photo; nothing new is inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPhotoBinding)bind(component, view, R.layout.activity_photo);
    }
}
