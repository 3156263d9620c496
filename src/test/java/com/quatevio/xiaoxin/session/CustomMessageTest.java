package com.quatevio.xiaoxin.session;

import com.netease.nim.uikit.session.RedPacketOpenedAttachment;
import com.netease.nim.uikit.session.XXRedPacketOpenedAttachment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.immsgattachment.AddFriendAttachment;
import com.quatevio.xiaoxin.sdklibrary.net.data.ShareUrlAttachment;
import com.quatevio.xiaoxin.session.extension.GuessAttachment;
import com.quatevio.xiaoxin.session.extension.LikeAttachment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.RequestCallback;

import org.junit.Test;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomMessageTest extends ChatTestCase {

    private static MsgAttachment raw(final String json) {
        return new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        };
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void customMessagesFromAnotherDeviceAreParsedAndShownByTheirHolders() throws Exception {
        login();
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "赞", new LikeAttachment()));
        MessageActivity chat = openSession(0);
        View like = lastRow(chat, 1);
        assertNotNull(((ImageView) like.findViewById(R.id.iv_like)).getDrawable());
        assertNull(like.findViewById(R.id.message_item_content).getBackground());

        ShareUrlAttachment share = new ShareUrlAttachment();
        share.setUrl("https://example.org/app");
        share.setTitle("An app");
        share.setName("Its maker");
        share.setIntroduction("What it does");
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "[链接]", share));
        View card = lastRow(chat, 2);
        assertEquals("An app", text(card, R.id.tv_title));
        assertEquals("What it does", text(card, R.id.tv_introduction));
        card.findViewById(R.id.message_item_content).performClick();
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app", view.getDataString());

        AddFriendAttachment added = new AddFriendAttachment();
        added.setNeedAuth("1");
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "好友验证", added));
        assertEquals("我通过了你的好友验证，现在可以开始聊天了", text(lastRow(chat, 3), R.id.add_friend_agree));

        IMMessage tip = MessageBuilder.createTipMessage(me, SessionTypeEnum.P2P);
        tip.setContent("对方已加入");
        NimServer.sendAs(PEER, tip);
        assertEquals("对方已加入", text(lastRow(chat, 4), R.id.tip_content));

        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, "新消息", raw("{\"type\":99,\"data\":{\"x\":1}}")));
        assertEquals("未知类型消息", text(lastRow(chat, 5), R.id.nim_message_item_text_body));

        // a type the UIKit shows as plain text: the guess's throw
        GuessAttachment guess = new GuessAttachment();
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(me, SessionTypeEnum.P2P, guess.getValue().getDesc(), guess));
        View guessRow = lastRow(chat, 6);
        assertEquals(guess.getValue().getDesc(), text(guessRow, R.id.nim_message_item_text_body));
        assertEquals(GuessAttachment.class, message(chat, 5).getAttachment().getClass());

        ListView sessions = main.findViewById(R.id.recycler_view);
        assertEquals(guess.getValue().getDesc(), text(sessions.getAdapter().getView(0, null, sessions), android.R.id.text2));
    }

    @Test
    public void anOpenedNoticeReachesOnlyTheSenderAndTheOpener() throws Exception {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Friends");
        final String team = NimServer.createTeamAs(PEER, fields, Arrays.asList("xx" + PHONE, "xx13900000032")).getId();
        XXRedPacketOpenedAttachment whileLoggedOut = new XXRedPacketOpenedAttachment();
        whileLoggedOut.setOpened("xx13900000032", PEER, "rp0", false);
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team, "", whileLoggedOut));
        login();
        XXRedPacketOpenedAttachment others = new XXRedPacketOpenedAttachment();
        others.setOpened("xx13900000032", PEER, "rp1", false);
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team, "", others));
        XXRedPacketOpenedAttachment mine = new XXRedPacketOpenedAttachment();
        mine.setOpened(me, PEER, "rp2", false);
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(team, SessionTypeEnum.Team, "", mine));
        waitFor(() -> NimServer.messagesOf(me, team, SessionTypeEnum.Team).size() == 1);
        RedPacketOpenedAttachment kept = (RedPacketOpenedAttachment) NimServer.messagesOf(me, team, SessionTypeEnum.Team).get(0).getAttachment();
        assertEquals(me, kept.getSendAccount());
        assertEquals(3, NimServer.messagesOf("xx13900000032", team, SessionTypeEnum.Team).size());
    }

    @Test
    public void aTeamChatShowsCustomMessagesAndAMalformedPayloadIsRefused() throws Exception {
        login();
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Friends");
        final String[] teamId = new String[1];
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList(PEER))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        teamId[0] = result.getTeam().getId();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return teamId[0] != null;
            }
        });
        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(teamId[0], SessionTypeEnum.Team, "赞", new LikeAttachment()));
        MessageActivity chat = openSession(0);
        assertNotNull(((ImageView) lastRow(chat, 1).findViewById(R.id.iv_like)).getDrawable());

        NimServer.sendAs(PEER, MessageBuilder.createCustomMessage(teamId[0], SessionTypeEnum.Team, "坏消息", raw("{\"data\":{}")));
        View refused = lastRow(chat, 2);
        assertNull(message(chat, 1).getAttachment());
        assertEquals("坏消息", text(refused, R.id.nim_message_item_text_body));

        // a target packet without its accid list shows no name, received and sent alike
        String bare = "{\"type\":11,\"data\":{\"redPacketId\":\"rp1\",\"isRedPacketOpen\":false}}";
        NimServer.sendCustomFromServer(PEER, teamId[0], SessionTypeEnum.Team, bare);
        assertEquals("", text(lastRow(chat, 3), R.id.target_custom_rev_name));
        NimServer.sendCustomFromServer(me, teamId[0], SessionTypeEnum.Team, bare);
        assertEquals("", text(lastRow(chat, 4), R.id.target_custom_send_name));
    }
}
