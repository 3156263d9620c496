/*
 * Abstract binding type for the team-manager layout, with inflate and bind factories tied to
 * R.layout.activity_team_manager. It exposes five clickable option rows and a toolbar as final
 * fields, filled by its constructor. It also holds two variables, a TeamManagerActivity handler
 * and a TeamManagerViewModel, which subclasses set through the abstract setters and callers read
 * through the getters.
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
import com.netease.nim.uikit.mvvm.view.TeamManagerActivity;
import com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel;

public abstract class ActivityTeamManagerBinding extends ViewDataBinding {

    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent and inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the result is not added to root, and root only supplies layout
        // parameters.
        return (ActivityTeamManagerBinding)ViewDataBinding.inflateInternal(inflater, com.netease.nim.uikit.R.layout.activity_team_manager,
            root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
        return (ActivityTeamManagerBinding)ViewDataBinding.inflateInternal(inflater, com.netease.nim.uikit.R.layout.activity_team_manager,
            null, false, component);
    }

    public static ActivityTeamManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTeamManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating. The view must carry the
        // activity_team_manager layout for the cast to hold.
        return (ActivityTeamManagerBinding)ViewDataBinding.bind(component, view, R.layout.activity_team_manager);
    }

    /**
     * The handler that receives the option-row clicks. It may be null, and subclasses decide how a
     * null is treated.
     */
    public @Nullable
    com.netease.nim.uikit.mvvm.view.TeamManagerActivity mHandler;
    public @Nullable
    com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel mTeamManagerViewModel;

    /**
     * The five option rows are typed as plain View, so only generic View operations such as click
     * listeners are available through these fields.
     */
    @NonNull
    public final android.view.View teamAuthenticationLayout;
    @NonNull
    public final android.view.View teamInviteLayout;
    @NonNull
    public final android.view.View teamInviteeAuthenLayout;
    @NonNull
    public final android.view.View teamTransGroupLayout;
    @NonNull
    public final android.view.View teamTransGroupQuitLayout;
    /**
     * The toolbar is exposed for direct use by callers. It is not a click target like the five
     * option rows.
     */
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * The views arrive in the order authentication, invite, invitee authentication, group
     * transfer, group transfer and quit, then the toolbar, and are stored unchanged.
     */
    public ActivityTeamManagerBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View teamAuthenticationLayout, android.view.View teamInviteLayout, android.view.View teamInviteeAuthenLayout, android.view.View teamTransGroupLayout, android.view.View teamTransGroupQuitLayout, android.support.v7.widget.Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount
            );
        this.teamAuthenticationLayout = teamAuthenticationLayout;
        this.teamInviteLayout = teamInviteLayout;
        this.teamInviteeAuthenLayout = teamInviteeAuthenLayout;
        this.teamTransGroupLayout = teamTransGroupLayout;
        this.teamTransGroupQuitLayout = teamTransGroupQuitLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the handler that the click dispatch uses.
     */
    public abstract void setHandler(@Nullable com.netease.nim.uikit.mvvm.view.TeamManagerActivity Handler);

    @Nullable
    public TeamManagerActivity getHandler() {
        return mHandler;
    }

    /**
     * Implementations store the view model, which getTeamManagerViewModel returns.
     */
    public abstract void setTeamManagerViewModel(@Nullable com.netease.nim.uikit.mvvm.vm.TeamManagerViewModel TeamManagerViewModel);

    @Nullable
    public TeamManagerViewModel getTeamManagerViewModel() {
        return mTeamManagerViewModel;
    }
}
