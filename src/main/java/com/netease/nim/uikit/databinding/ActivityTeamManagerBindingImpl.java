/*
 * Binding implementation for the team-manager layout that sends five row clicks to a
 * TeamManagerActivity. Each row gets its own click listener object, built with this binding as its
 * Listener and a source id from 1 to 5. The first bind pass (bit 0x4) installs them. On a click,
 * _internalCallbackOnClick reads mHandler at that moment and calls the handler method that matches
 * the id. Because of this, changing the handler never needs the listeners to be reattached.
 * Nothing is observed: the local field count is 0 and onFieldChange always returns false.
 */
package com.netease.nim.uikit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.netease.nim.uikit.BR;
import com.netease.nim.uikit.R;

public class ActivityTeamManagerBindingImpl extends com.netease.nim.uikit.databinding.ActivityTeamManagerBinding implements com.netease.nim.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids place each view at a fixed index in the bindings array (1 to 6). The
        // constructor's casts rely on those indices, with the root at index 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.team_authentication_layout, 1);
        sViewsWithIds.put(R.id.team_invite_layout, 2);
        sViewsWithIds.put(R.id.team_invitee_authen_layout, 3);
        sViewsWithIds.put(R.id.team_trans_group_layout, 4);
        sViewsWithIds.put(R.id.team_trans_group_quit_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;

    public ActivityTeamManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root plus the six views with ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityTeamManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for change notifications, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.netease.nim.uikit.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.netease.nim.uikit.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.netease.nim.uikit.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.netease.nim.uikit.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.netease.nim.uikit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit executeBindings acts on, so only a full invalidation
                // attaches the listeners.
                mDirtyFlags = 0x4L;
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
        if (BR.handler == variableId) {
            setHandler((com.netease.nim.uikit.mvvm.view.TeamManagerActivity) variable);
        }
        else if (BR.TeamManagerViewModel == variableId) {
            setTeamManagerViewModel((com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.netease.nim.uikit.mvvm.view.TeamManagerActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 requests a pass, but executeBindings tests only 0x4. Listeners are not
            // reattached, and the new handler is picked up at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setTeamManagerViewModel(@Nullable com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel TeamManagerViewModel) {
        // The view model is only stored. No flag is set and no view reads it.
        this.mTeamManagerViewModel = TeamManagerViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.netease.nim.uikit.mvvm.view.TeamManagerActivity handler = mHandler;
        // The listeners never change, so they are attached on the initial or full pass. Later
        // passes triggered by setHandler skip this block.
        if ((dirtyFlags & 0x4L) != 0) {

            // Row to id mapping: authentication 1, invite 2, invitee authentication 3, group
            // transfer 4, transfer and quit 5. The toolbar gets no listener.
            this.teamAuthenticationLayout.setOnClickListener(mCallback1);
            this.teamInviteLayout.setOnClickListener(mCallback2);
            this.teamInviteeAuthenLayout.setOnClickListener(mCallback3);
            this.teamTransGroupLayout.setOnClickListener(mCallback4);
            this.teamTransGroupQuitLayout.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.netease.nim.uikit.mvvm.view.TeamManagerActivity handler = mHandler;



        // mHandler is read once into a local before the null test, so the test and the call use
        // the same handler. A click while no handler is set does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // Example: a tap on the group transfer row arrives with sourceId 4 and calls
            // groupTransfer. An id outside 1 to 5 matches no case and is ignored.
            switch(sourceId) {
                case 1: {
                    // handler.clickAuthentication()
                    handler.clickAuthentication();
                    break;
                }
                case 2: {
                    // handler.clickInviteOthers()
                    handler.clickInviteOthers();
                    break;
                }
                case 3: {
                    // handler.clickModifyPermissions()
                    handler.clickModifyPermissions();
                    break;
                }
                case 4: {
                    // handler.groupTransfer()
                    handler.groupTransfer();
                    break;
                }
                case 5: {
                    // handler.groupTransferAndQuit()
                    handler.groupTransferAndQuit();
                    break;
                }
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): TeamManagerViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
