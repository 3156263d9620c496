package com.quatevio.xiaoxin.sdklibrary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.quatevio.xiaoxin.sdklibrary.adapter.SelectGroupAdapter;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群聊页面: the user's teams; the one picked goes back to the conversation picker as the
 * share's receiver.
 */
public class SDKShareSelectGroupActivity extends BaseSDKActivity {
    /**
     * Filled with the user's teams once the team query returns.
     */
    public SelectGroupAdapter adapter;

    /**
     * Picking a team sends it on as the only receiver and closes this page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_share_select_group);

        Toolbar toolbar = findViewById(R.id.tl_title);
        setSupportActionBar(toolbar);
        // The toolbar's up arrow just closes this page, the same as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ListView groupList = findViewById(R.id.lv_group);
        adapter = new SelectGroupAdapter(this);
        groupList.setAdapter(adapter);
        groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow the adapter's team list, so the position maps straight to a
                // Team.
                Team team = adapter.getItem(position);
                ConversationBean receiver = new ConversationBean();
                // The session type is stored as its int value, so the conversation picker reads
                // this entry as a team chat.
                receiver.setType(SessionTypeEnum.Team.getValue());
                receiver.setId(team.getId());
                receiver.setName(team.getName());
                receiver.setAvatar(team.getIcon());
                // Always a list of one: this page picks exactly one team.
                ArrayList<ConversationBean> receivers = new ArrayList<>();
                receivers.add(receiver);
                Intent intent = new Intent(SDKShareSelectGroupActivity.this, SDKShareSelectConversationActivity.class);
                intent.putParcelableArrayListExtra("share_receivers", receivers);
                startActivity(intent);
                // Closed after forwarding, so back from the conversation picker skips this page.
                finish();
            }
        });

        // The result code is not checked. Any non-null list is shown, and a null list leaves the
        // adapter as it was.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> teams, Throwable exception) {
                if (teams != null) {
                    adapter.setTeams(teams);
                }
            }
        });
    }
}
