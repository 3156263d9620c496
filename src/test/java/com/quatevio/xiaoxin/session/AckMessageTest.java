package com.quatevio.xiaoxin.session;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.activity.AckMsgInfoActivity;
import com.quatevio.xiaoxin.session.activity.SendAckMsgActivity;
import com.quatevio.xiaoxin.session.adapter.AckMsgTabPagerAdapter;
import com.quatevio.xiaoxin.session.model.AckMsgTab;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ack messages in a team chat: sending one, the read and unread lists, and the member limit.
 */
public class AckMessageTest extends ChatTestCase {
    private static final int ACK = 10; // position in a team chat's "more" panel
    private static final String OTHER = "xx13900000032";

    /** PEER's team with me and the others; PEER says hello so the team shows in the session list. */
    private MessageActivity openTeamChat(List<String> others) throws Exception {
        // Must run first so that me is set before it is added to the members.
        login();
        // Copied because the callers pass Arrays.asList lists, which throw on add.
        List<String> members = new ArrayList<>(others);
        members.add(me);
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Readers");
        Team team = NimServer.createTeamAs(PEER, fields, members);
        NimServer.sendAs(PEER, MessageBuilder.createTextMessage(team.getId(), SessionTypeEnum.Team, "hello"));
        // The team is the only session, so it sits at position 0.
        return openSession(0);
    }

    private static List<String> names(final ListView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    @Test
    public void anAckMessageListsWhoHasReadIt() throws Exception {
        MessageActivity chat = openTeamChat(Arrays.asList(OTHER));
        tapAction(chat, ACK);
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        SendAckMsgActivity send = launch(SendAckMsgActivity.class, asked.intent);
        type(send, R.id.send_ack_msg_input, "请回复");
        click(send, R.id.send_ack_msg_send);
        // The send screen's result is handed back by hand, matched by the intent that started it.
        shadowOf(chat).receiveResult(asked.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());

        // Two rows: the earlier hello and the ack message.
        View row = lastRow(chat, 2);
        IMMessage sent = message(chat, 1);
        assertEquals("请回复", sent.getContent());
        List<IMMessage> received = NimServer.messagesOf(OTHER, sent.getSessionId(), SessionTypeEnum.Team);
        // The other member's copy is the last message it received, and it must ask for an ack.
        assertTrue(received.get(received.size() - 1).needMsgAck());
        NimServer.readAs(OTHER, sent);

        row.findViewById(R.id.message_item_ack).performClick();
        AckMsgInfoActivity info = launch(AckMsgInfoActivity.class, nextStarted(chat, AckMsgInfoActivity.class));
        final AckMsgTabPagerAdapter pages = (AckMsgTabPagerAdapter) ((android.support.v4.view.ViewPager) info.findViewById(R.id.ack_msg_pager)).getAdapter();
        final ListView read = pages.fragments[AckMsgTab.READ.tabIndex].getView().findViewById(R.id.ack_msg_list);
        final ListView unread = pages.fragments[AckMsgTab.UNREAD.tabIndex].getView().findViewById(R.id.ack_msg_list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sender is in neither list, so the two other members make up the total.
                return read.getAdapter().getCount() + unread.getAdapter().getCount() == 2;
            }
        });
        assertEquals(Arrays.asList(OTHER), names(read));
        assertEquals(Arrays.asList(PEER), names(unread));
        assertEquals(string(R.string.ack_msg_read), pages.getPageTitle(AckMsgTab.READ.tabIndex).toString());
    }

    @Test
    public void aTeamOverAHundredMembersIsRefused() throws Exception {
        List<String> crowd = new ArrayList<>();
        // 100 others plus me and PEER make 102 members, above the limit the toast names.
        for (int i = 0; i < 100; i++) {
            // For example, i = 7 gives "xx13910000007". Every id is distinct.
            crowd.add("xx139100" + String.format("%05d", i));
        }
        MessageActivity chat = openTeamChat(crowd);
        tapAction(chat, ACK);
        assertEquals("已读回执适用于小于100人的群", ShadowToast.getTextOfLatestToast());
        // Refused before any screen is started.
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
