/*
 * Wires the scan layout to ActivityScanQrCodeBinding: mapBindings locates the root and the three
 * views that have ids, and the constructor hands them to the base class. A ScanQRCodeViewModel can
 * be set, but executeBindings only clears mDirtyFlags and writes to no view. The flags therefore
 * serve only to report pending work through hasPendingBindings.
 */
package com.quatevio.xiaoxin.corelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quatevio.xiaoxin.corelibrary.BR;
import com.quatevio.xiaoxin.corelibrary.R;

public class ActivityScanQrCodeBindingImpl extends ActivityScanQrCodeBinding {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 come from these ids; slot 0 is the root.
        sViewsWithIds.put(R.id.sv_preview, 1);
        sViewsWithIds.put(R.id.vfv_view, 2);
        sViewsWithIds.put(R.id.cb_light, 3);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityScanQrCodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityScanQrCodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, matching the single case in onFieldChange. The view
        // arguments are reordered to fit the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatCheckBox) bindings[3]
            , (android.view.SurfaceView) bindings[1]
            , (com.google.zxing.client.android.ViewfinderView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel ViewModel) {
        // Stores the reference only; it registers no listener, sets no flag and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
