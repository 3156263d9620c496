/*
 * Concrete binding for activity_vip_group_setting. The constructor maps the layout into four
 * slots: slot 0 is the ScrollView root, and slots 1–3 are keyed in sViewsWithIds. It passes slots
 * 3, 2 and 1 to the base class, then marks everything dirty and requests a rebind. Dirty state is
 * kept in mDirtyFlags under a lock on this. invalidateAll and onChangeModel set bits,
 * hasPendingBindings reads them, and executeBindings clears them without updating any view.
 */
package com.netease.nim.uikit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.netease.nim.uikit.BR;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.mvvm.view.VipGroupSettingActivity;
import com.netease.nim.uikit.mvvm.vm.VipGroupSettingViewModel;

@SuppressWarnings("unchecked")
public class ActivityVipGroupSettingBindingImpl extends com.netease.nim.uikit.databinding.ActivityVipGroupSettingBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is taken by the
        // root, so ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_vip_title, 1);
        sViewsWithIds.put(R.id.tv_vip_label, 2);
        sViewsWithIds.put(R.id.redpack_advance_group_toggle, 3);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityVipGroupSettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size, the root plus three ids; sIncludes is null as the layout has no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityVipGroupSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 matches the single observed field, case 0 in onFieldChange; bindings[3], [2], [1] are
        // the toggle, label and title, in the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (com.quatevio.xiaoxin.commonlibrary.view.widget.SwitchButton) bindings[3]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[2]
            , (com.quatevio.xiaoxin.corelibrary.widget.SmartTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so earlier bits are replaced by the single bit 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a known id with an object of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((VipGroupSettingViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((VipGroupSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable VipGroupSettingViewModel Model) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }
    @Override
    public void setHandler(@Nullable VipGroupSettingActivity Handler) {
        this.mHandler = Handler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the model; any other id falls through to false.
                return onChangeModel((VipGroupSettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(VipGroupSettingViewModel Model, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; single-property changes return false
        // and request nothing.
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
            // Reading and clearing in one locked step means changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
