/*
 * Shows a full-screen transparent dialog for one group member, with their avatar, name, team role
 * and group display name, plus buttons to open their profile page or send them a red envelope. The
 * five-argument constructor stores the account, session type, team id and action before onCreate
 * runs. onCreate inflates the layout and then calls initView before initData, because initData
 * writes into the views that initView looks up. User and team-member data come from the NimUIKit
 * providers, with async fetches used when nothing is cached.
 */
package com.netease.nim.uikit.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.actions.AbsHeadPortraitAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserProfileDialog extends Dialog {

    public Context context;
    public ImageView cancel;
    public HeadImageView avator;
    public TextView name, identify, groupName;
    public TextView profileInfo, redpack;
    public View view;

    public String fromAccount;
    public SessionTypeEnum sessionType;
    public String teamId;
    public AbsHeadPortraitAction mHeadPortraitAction;


    /**
     * Delegates down to the cancelable constructor and then records the arguments. fromAccount
     * must be non-null, because initView calls equals on it.
     */
    public UserProfileDialog(Context context, String fromAccount, SessionTypeEnum sessionType, String teamId,
                             AbsHeadPortraitAction action) {
        this(context, 0);
        this.fromAccount = fromAccount;
        this.sessionType = sessionType;
        this.teamId = teamId;
        mHeadPortraitAction = action;
    }

    /**
     * themeResId is not passed on. The dialog is always built cancelable with no cancel listener.
     */
    public UserProfileDialog(Context context, int themeResId) {
        this(context, true, null);
    }

    public UserProfileDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra window flag is only added on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(0x80000000);
        }
        view = LayoutInflater.from(getContext()).inflate(R.layout.user_profile_dialog_layout, null);
        setContentView(view);

        initView();
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses on detach so the dialog does not stay showing once its window is gone.
        dismiss();
    }

    @Override
    public void onStart() {
        // The transparent background and MATCH_PARENT layout make the inflated layout cover the
        // whole screen. Outside touches also cancel the dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        cancel = view.findViewById(R.id.dialog_cancel);
        avator = view.findViewById(R.id.user_profile_icon);
        name = view.findViewById(R.id.user_profile_names);
        identify = view.findViewById(R.id.user_profile_cards);
        groupName = view.findViewById(R.id.user_profile_group_name);
        profileInfo = view.findViewById(R.id.user_profile_info);
        redpack = view.findViewById(R.id.user_profile_redpack);

        // throttleOnClickListener is a field initializer, so it already exists by the time
        // onCreate reaches this point. One listener serves all three views and branches on the
        // view id.
        cancel.setOnClickListener(throttleOnClickListener);
        profileInfo.setOnClickListener(throttleOnClickListener);
        redpack.setOnClickListener(throttleOnClickListener);

        // The red-envelope button is hidden when the profile shown is the logged-in account's own.
        redpack.setVisibility(fromAccount.equals(NimUIKit.getAccount()) ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        avator.loadBuddyAvatar(fromAccount);

        // The cached lookup fills the name immediately. On a miss the name stays blank until the
        // async callback succeeds.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(fromAccount);
        if (userInfo != null) {
            name.setText(userInfo.getName());
        } else {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(fromAccount, new SimpleCallback<UserInfo>() {
                @Override
                public void onResult(boolean success, UserInfo result, int code) {
                    // A failed lookup may return null, so the name is only set on a result.
                    if (success && result != null) {
                        name.setText(result.getName());
                    }
                }
            });
        }

        // The role text follows the same cache-then-fetch pattern. If the fetch fails, identify
        // keeps whatever text the layout gave it.
        TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(teamId, fromAccount);
        if (teamMember != null) {
            setTeamMember(teamMember);
        } else {
            NimUIKit.getTeamProvider().fetchTeamMember(teamId, fromAccount, new SimpleCallback<TeamMember>() {
                @Override
                public void onResult(boolean success, TeamMember result, int code) {
                    // setTeamMember reads getType(), so it only runs when a member was returned.
                    if (success && result != null) {
                        setTeamMember(result);
                    }
                }
            });
        }

        // Set synchronously from TeamHelper for this team and account, independent of the two
        // lookups above.
        groupName.setText(TeamHelper.getDisplayNameWithoutMe(teamId, fromAccount));
    }

    public ThrottleOnClickListener throttleOnClickListener = new ThrottleOnClickListener() {
        @Override
        public void onClicked(View v) {
            int id = v.getId();
            if (id == R.id.user_profile_info) {
                Postcard postcard = ARouter.getInstance().build("/app/userProfiles");
                postcard.withString("account", fromAccount);
                // Sends the numeric value of the session type, so sessionType must be non-null
                // whenever this button is used.
                postcard.withInt("extra_session_type", sessionType.getValue());
                postcard.withString("extra_session_id", teamId);
                postcard.navigation();
                dismiss();
            } else if (id == R.id.user_profile_redpack) {
                // The dialog is dismissed before the action is told, so whatever
                // onClickRedEnvelope opens is not shown under a live dialog.
                dismiss();
                mHeadPortraitAction.onClickRedEnvelope(fromAccount);
            } else if (id == R.id.dialog_cancel) {
                dismiss();
            }
        }

    };

    /**
     * Roles are compared by their int values. Manager and Owner get their own labels, and any
     * other type, including Normal or an unknown one, gets the ordinary-member label.
     */
    private void setTeamMember(TeamMember member) {
        if (member.getType().getValue() == TeamMemberType.Manager.getValue()) {
            identify.setText("管理员");
        } else if (member.getType().getValue() == TeamMemberType.Owner.getValue()) {
            identify.setText("群主");
        } else {
            identify.setText("普通群成员");
        }
    }

}
