/*
 * Abstract binding type for the scan-result layout. Its static inflate and bind factories all
 * resolve to R.layout.activity_scan_result through ViewDataBinding's inflateInternal or bind,
 * using either a given component or the default DataBindingComponent, and cast the result to this
 * type. It holds the ScanResultViewModel variable, which subclasses must store through setModel.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.vm.ScanResultViewModel;

public abstract class ActivityScanResultBinding extends ViewDataBinding {

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload with the default DataBindingComponent, which
        // inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the caller adds the
        // returned root view itself.
        return (ActivityScanResultBinding)ViewDataBinding.inflateInternal(inflater, com.netease.nim.uikit.R.layout.activity_scan_result,
            root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
        return (ActivityScanResultBinding)ViewDataBinding.inflateInternal(inflater, com.netease.nim.uikit.R.layout.activity_scan_result,
            null, false, component);
    }

    public static ActivityScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanResultBinding bind(@NonNull View view, @Nullable Object component) {
        // This binds a view that is already inflated instead of inflating a new one. The view is
        // expected to come from activity_scan_result.
        return (ActivityScanResultBinding)ViewDataBinding.bind(component, view, R.layout.activity_scan_result);
    }

    public @Nullable
    com.netease.nim.uikit.mvvm.vm.ScanResultViewModel mModel;

    public ActivityScanResultBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        // localFieldCount sizes the base class's table of observed objects, indexed by the ids
        // passed to updateRegistration.
        super(bindingComponent, root, localFieldCount
            );
    }

    /**
     * Implementations decide whether setting the model also triggers observation or a rebind.
     */
    public abstract void setModel(@Nullable com.netease.nim.uikit.mvvm.vm.ScanResultViewModel Model);

    @Nullable
    public ScanResultViewModel getModel() {
        return mModel;
    }
}
