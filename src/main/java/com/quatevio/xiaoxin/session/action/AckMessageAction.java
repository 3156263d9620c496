/*
 * Adds a chat-panel action that sends a text message flagged for read receipts to a team session.
 * A click refuses teams with more than 100 members by showing a toast. Otherwise it opens
 * SendAckMsgActivity to collect the text. The text comes back through onActivityResult, where it
 * is wrapped in a team text message, marked with setMsgAck and sent.
 */
package com.quatevio.xiaoxin.session.action;

import android.content.Intent;
import android.widget.Toast;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.activity.SendAckMsgActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 已读回执消息
 */
public class AckMessageAction extends BaseAction {

    public AckMessageAction() {
        super(R.drawable.ic_ack_msg_selector, R.string.xxim_ack_msg);
    }

    @Override
    public void onClick() {
        // 大于100人的群提示，不支持
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // A team missing from the cache (null) is let through; exactly 100 members passes, while
        // 101 is refused.
        if (team != null && team.getMemberCount() > 100) {
            Toast.makeText(getContainer().activity, "已读回执适用于小于100人的群", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(8));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) {
            String sendingMessage = data.getStringExtra("extra_content");
            IMMessage msg = MessageBuilder.createTextMessage(
                    getContainer().account, SessionTypeEnum.Team, sendingMessage);
            msg.setMsgAck();
            sendMessage(msg);
        }
    }
}
