// Stand-in for NIM UIKit's team info screen (the UIKit fork is not served), opened from a team chat's
// menu: the team's name and members, with entries to manage the team (TeamManagerActivity), search
// its members, set its VIP grade (/ui/vipGroup) and show its QR code. Results of those screens
// refresh it.
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.mvvm.view.GroupQRCodeActivity;
import com.netease.nim.uikit.mvvm.view.TeamManagerActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;

import java.util.ArrayList;
import java.util.List;

public class AdvancedTeamInfoActivity extends UI implements View.OnClickListener {
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final int REQUEST_MANAGE = 0x10;

    private String teamId;
    private Team team;
    private final ArrayList<String> accounts = new ArrayList<>();

    public static void start(Context context, String teamId) {
        context.startActivity(new Intent(context, AdvancedTeamInfoActivity.class).putExtra(EXTRA_ID, teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_info_activity);
        teamId = getIntent().getStringExtra(EXTRA_ID);
        findViewById(R.id.team_info_manage).setOnClickListener(this);
        findViewById(R.id.team_info_search).setOnClickListener(this);
        findViewById(R.id.team_info_vip).setOnClickListener(this);
        findViewById(R.id.team_info_qr).setOnClickListener(this);
        refresh();
    }

    /**
     * Fills only the name and member names; the UIKit screen also shows avatars, announcement and
     * team settings.
     */
    private void refresh() {
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team result) {
                team = result;
                setTitle(result.getName());
                ((TextView) findViewById(R.id.team_info_name)).setText(result.getName());
            }

            @Override
            public void onFailed(int code) {
                showToast(R.string.team_not_exist);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> members, int code) {
                accounts.clear();
                List<String> names = new ArrayList<>();
                for (TeamMember member : success ? members : new ArrayList<TeamMember>()) {
                    accounts.add(member.getAccount());
                    names.add(TeamHelper.getTeamMemberDisplayName(teamId, member.getAccount()));
                }
                ((TextView) findViewById(R.id.team_info_members)).setText(TextUtils.join("、", names));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.team_info_manage && team != null) {
            TeamManagerActivity.Companion.start(this, teamId, team, accounts, REQUEST_MANAGE);
        } else if (v.getId() == R.id.team_info_search) {
            Intent intent = new Intent(this, AdvancedTeamMemberSearchActivity.class);
            intent.putExtra("sessionId", teamId);
            intent.putExtra(XXConstants.XX_MEMBER_SEARCH, XXConstants.XX_SEARCH_MEMBER);
            startActivityForResult(intent, XXConstants.XX_MEMBER_SEARCH_REQUESTCODE);
        } else if (v.getId() == R.id.team_info_vip) {
            ARouter.getInstance().build("/ui/vipGroup").withString("team_id", teamId).navigation(this);
        } else if (v.getId() == R.id.team_info_qr) {
            startActivity(new Intent(this, GroupQRCodeActivity.class).putExtra("team_id", teamId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }
}
