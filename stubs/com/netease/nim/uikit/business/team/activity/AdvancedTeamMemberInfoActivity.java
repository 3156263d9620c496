// Stand-in for NIM UIKit's team member info screen (the UIKit fork is not served): a member's name and
// role in the team; the owner, or a manager for an ordinary member, may remove the member, which
// returns RESULT_OK with the account and the remove flag (AdvancedTeamMemberSearchActivity's extras).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class AdvancedTeamMemberInfoActivity extends UI {
    private static final String EXTRA_TID = "EXTRA_TID";
    private static final int REQUEST_CODE = 0x0b;
    private static final int[] ROLES = {R.string.team_role_member, R.string.team_role_owner, R.string.team_role_manager};

    private String account;
    private String teamId;

    public static void startActivityForResult(Activity activity, String account, String teamId) {
        Intent intent = new Intent(activity, AdvancedTeamMemberInfoActivity.class);
        intent.putExtra(AdvancedTeamMemberSearchActivity.EXTRA_ID, account);
        intent.putExtra(EXTRA_TID, teamId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_member_info_activity);
        account = getIntent().getStringExtra(AdvancedTeamMemberSearchActivity.EXTRA_ID);
        teamId = getIntent().getStringExtra(EXTRA_TID);
        ((TextView) findViewById(R.id.team_member_info_name)).setText(TeamHelper.getTeamMemberDisplayName(teamId, account));
        // Only removal is offered; the UIKit screen also edits the team nickname, mutes the member
        // and sets managers.
        findViewById(R.id.team_member_info_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        NimUIKit.getTeamProvider().fetchTeamMember(teamId, account, new SimpleCallback<TeamMember>() {
            @Override
            public void onResult(boolean success, TeamMember member, int code) {
                if (!success) {
                    return;
                }
                ((TextView) findViewById(R.id.team_member_info_role)).setText(ROLES[member.getType().getValue()]);
                TeamMember me = NimUIKit.getTeamProvider().getTeamMember(teamId, NimUIKit.getAccount());
                boolean mayRemove = me != null && member != me && (me.getType() == TeamMemberType.Owner
                        || me.getType() == TeamMemberType.Manager && member.getType() == TeamMemberType.Normal);
                findViewById(R.id.team_member_info_remove).setVisibility(mayRemove ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void remove() {
        NIMClient.getService(TeamService.class).removeMember(teamId, account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Intent data = new Intent();
                data.putExtra(AdvancedTeamMemberSearchActivity.EXTRA_ID, account);
                data.putExtra(AdvancedTeamMemberSearchActivity.EXTRA_ISREMOVE, true);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailed(int code) {
                showToast(R.string.team_remove_member_failed);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
