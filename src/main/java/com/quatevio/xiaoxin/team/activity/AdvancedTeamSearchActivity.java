package com.quatevio.xiaoxin.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 搜索群：按群号查找群，申请加入后进入群聊
 */
public class AdvancedTeamSearchActivity extends UI implements View.OnClickListener {

    /**
     * Set by a successful search and read by the join button.
     */
    private EditText searchEdit;
    private TextView resultView;
    private Button actionButton;
    private String foundTeamId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AdvancedTeamSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_search_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.search_group;
        setToolBar(R.id.toolbar, options);
        searchEdit = findView(R.id.search_edit);
        resultView = findView(R.id.search_result);
        actionButton = findView(R.id.search_action);
        findView(R.id.search_button).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // as the team's join screen (/app/teamJoin, a scanned group QR code) the team id comes along
        String teamId = getIntent().getStringExtra("team_id");
        // With a team_id extra the search runs at once, without a tap.
        if (teamId != null) {
            searchEdit.setText(teamId);
            search(teamId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            // The input is trimmed before querying; empty input is still sent.
            search(searchEdit.getText().toString().trim());
        } else if (v.getId() == R.id.search_action) {
            applyJoin();
        }
    }

    private void applyJoin() {
        // The second argument, the postscript, is null.
        NIMClient.getService(TeamService.class).applyJoinTeam(foundTeamId, null).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                // A direct join opens the team chat straight away.
                showToast(R.string.team_join_success);
                SessionHelper.startTeamSession(AdvancedTeamSearchActivity.this, team.getId());
            }

            @Override
            public void onFailed(int code) {
                // Codes 808 and 802 have their own messages. Any other code is shown within the
                // generic failure text.
                if (code == 808) {
                    showToast(R.string.team_apply_to_join_send_success);
                } else if (code == 802) {
                    showToast(R.string.private_team_cant_join);
                } else {
                    showToast(getString(R.string.team_join_failed, code));
                }
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * The join button is hidden first, so it only comes back for a team this search found.
     */
    private void search(String teamId) {
        actionButton.setVisibility(View.GONE);
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                foundTeamId = team.getId();
                resultView.setText(team.getName());
                actionButton.setText(R.string.team_apply_to_join);
                actionButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(int code) {
                // A failure or exception shows the same "team does not exist" text, and the button
                // stays hidden.
                resultView.setText(R.string.team_not_exist);
            }

            @Override
            public void onException(Throwable exception) {
                resultView.setText(R.string.team_not_exist);
            }
        });
    }
}
