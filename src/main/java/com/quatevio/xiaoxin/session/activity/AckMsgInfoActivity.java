package com.quatevio.xiaoxin.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.adapter.AckMsgTabPagerAdapter;
import com.quatevio.xiaoxin.session.fragment.tab.AckMsgTabFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;

/**
 * 已读回执详情: the members who have read a team message and those who have not, one tab each.
 */
public class AckMsgInfoActivity extends UI {
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private AckMsgTabPagerAdapter adapter;

    public static void start(Context context, IMMessage message) {
        context.startActivity(new Intent(context, AckMsgInfoActivity.class).putExtra(EXTRA_MESSAGE, message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ack_msg_info_activity);
        ViewPager pager = findView(R.id.ack_msg_pager);
        adapter = new AckMsgTabPagerAdapter(getSupportFragmentManager(), this, pager);
        // Keeping the cached tabs alive means every fragment in adapter.fragments can take the
        // result, not just the visible one.
        pager.setOffscreenPageLimit(adapter.getCacheCount());
        pager.setAdapter(adapter);
        ((TabLayout) findView(R.id.ack_msg_tabs)).setupWithViewPager(pager);

        // The message travels as a Serializable extra. The receipt detail is fetched for that
        // exact message.
        final IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        NIMClient.getService(TeamService.class).fetchTeamMessageReceiptDetail(message)
                .setCallback(new RequestCallback<TeamMsgAckInfo>() {
                    @Override
                    public void onSuccess(TeamMsgAckInfo info) {
                        // Both tabs get the same info; each one picks its own side. On failure or
                        // exception nothing is set and the lists stay empty.
                        for (Fragment fragment : adapter.fragments) {
                            ((AckMsgTabFragment) fragment).setAckInfo(message.getSessionId(), info);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }
}
