/*
 * Binding implementation for the scan-result layout, whose only bound view is the root
 * ConstraintLayout. No view takes a value from the model, so setModel just stores the reference,
 * and executeBindings only clears the dirty bits. onFieldChange maps local field 0 to bit 0x1, and
 * invalidateAll sets bit 0x2. Both only keep hasPendingBindings true until the next
 * executeBindings pass.
 */
package com.netease.nim.uikit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.netease.nim.uikit.BR;

public class ActivityScanResultBindingImpl extends com.netease.nim.uikit.databinding.ActivityScanResultBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityScanResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the size of the bindings array, which holds only the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ActivityScanResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for id 0, the model slot routed by onFieldChange.
        // setModel never registers anything there.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so hasPendingBindings reports true until the first
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.netease.nim.uikit.mvvm.vm.ScanResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.netease.nim.uikit.mvvm.vm.ScanResultViewModel Model) {
        // The model is not registered, no bit is set and no rebind is requested, because no
        // binding expression reads it.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.netease.nim.uikit.mvvm.vm.ScanResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.netease.nim.uikit.mvvm.vm.ScanResultViewModel Model, int fieldId) {
        // Only a BR._all notification sets bit 0x1. Specific property ids return false, so no
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits is the whole pass. It only lets hasPendingBindings
            // return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): model
    flag mapping end*/
}
