package com.quatevio.xiaoxin.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.business.ait.selector.TargetRedpackSelectorActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.redpacketkit.adapter.XXRedPackDetailAdapter;
import com.quatevio.xiaoxin.redpacketkit.activity.alipay.AlipayAuthorizeActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.detail.XXRedPackDetailActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.record.XXRedPackRecordActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXGroupSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXP2PSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.fragment.XXRedPackDialogFragment;
import com.quatevio.xiaoxin.redpacketkit.fragment.XXSendNormalGroupRedPackFragment;
import com.quatevio.xiaoxin.session.activity.XXRedPackDialogTransparentActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.quatevio.xiaoxin.session.extension.TargetRedPacketAttachment;
import com.quatevio.xiaoxin.redpacketkit.fragment.ReceiveRpListFragment;
import com.quatevio.xiaoxin.redpacketkit.fragment.RpListFragment;
import com.quatevio.xiaoxin.redpacketkit.fragment.SendRpListFragment;
import com.quatevio.xiaoxin.redpacketkit.ui.XXRedpackDialog;
import com.quatevio.xiaoxin.session.extension.XXRedPacketAttachment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RedPacketTest extends ChatTestCase {
    private static final String PEER_PHONE = "13900000031";
    /**
     * These are positions in the "more" panel: 7 in a P2P chat, 8 and 9 in a team chat.
     */
    private static final int P2P_RED_PACKET_ACTION = 7;
    private static final int TEAM_RED_PACKET_ACTION = 8;
    private static final int TEAM_TARGET_RED_PACKET_ACTION = 9;

    private String team;

    /** Logs in as an account the server already has (its Alipay binding comes with the login). */
    private void loginAs(String phone) throws Exception {
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        type(login, R.id.edit_login_account, phone);
        type(login, R.id.edit_login_password, "secret1");
        click(login, R.id.login_login_button);
        main = launch(MainActivity.class, nextStarted(login, MainActivity.class));
        // me must follow the account just logged in, because later messages are addressed to it.
        me = server.account(phone).accid;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T launchStarted(Activity from, Class<T> type) throws Exception {
        return launch(type, nextStarted(from, type));
    }

    /** Waits for the records tab of this kind to list its first record and checks it. */
    private static void assertRecords(XXRedPackRecordActivity records, Class<? extends RpListFragment> tab,
                                      final String name, String money) throws Exception {
        // The last fragment of the given tab type wins. If there is none, list stays null and the
        // next line throws.
        RpListFragment<?> list = null;
        for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                list = (RpListFragment<?>) fragment;
            }
        }
        final ListView rows = list.listView;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two items means the first record sits at index 1, after the item at index 0.
                return rows.getAdapter().getCount() == 2;
            }
        });
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(money, text(row, R.id.tv_money));
    }

    /** The answer code of one app API call made by another device of this account (logged in there first if need be). */
    private int api(String phone, String path, String... pairs) throws Exception {
        // This logs that account in over the API once, which leaves a token on the server's
        // account.
        if (server.account(phone).token == null) {
            post(null, "passport/login", "mobile", phone, "password", "secret1");
        }
        return post(server.account(phone).token, path, pairs).getInt("code");
    }

    /**
     * pairs alternate key and value; an odd count throws on pairs[i + 1].
     */
    private JSONObject post(String token, String path, String... pairs) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "yx-api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put(pairs[i], pairs[i + 1]);
        }
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The \A delimiter reads the whole body as one token. An empty body throws
        // NoSuchElementException, and an error status throws from getInputStream before anything
        // is read.
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Opens the chat with the peer once its first message is listed. */
    private MessageActivity openP2PChat() throws Exception {
        NimServer.sendAs(PEER, MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hi"));
        MessageActivity chat = openSession(0);
        // Waits until the peer's "hi" is listed, so later counts start at one.
        lastRow(chat, 1);
        return chat;
    }

    @Test
    public void alipayBindingIsRefusedUntilAuthorisedAndAnUnpaidPacketIsRefused() throws Exception {
        login();
        MessageActivity chat = openP2PChat();

        tapAction(chat, P2P_RED_PACKET_ACTION);
        AlipayAuthorizeActivity authorize = launchStarted(chat, AlipayAuthorizeActivity.class);
        // No authorisation has been queued with authoriseNext yet, so this first confirm must
        // leave the binding empty.
        click(authorize, R.id.xx_alipay_confirm_btn);
        waitForToast(string(R.string.xx_redpack_alipay_refused));
        assertNull(server.account(PHONE).alipayUserId);

        AuthTask.authoriseNext("2088000000000031");
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS); // past the double-tap guard
        click(authorize, R.id.xx_alipay_confirm_btn);
        waitForToast(string(R.string.xx_redpack_alipay_bound));
        assertEquals("2088000000000031", server.account(PHONE).alipayUserId);
        XXP2PSendRedPackPageActivity send = launchStarted(authorize, XXP2PSendRedPackPageActivity.class);

        // amounts: more than 0, at most 200, two decimals; greetings without emoji
        View button = send.findViewById(R.id.xx_red_pack_btn);
        type(send, R.id.xx_red_pack_input_number, "0");
        assertFalse(button.isEnabled());
        type(send, R.id.xx_red_pack_input_number, "200.5");
        assertEquals(View.VISIBLE, send.findViewById(R.id.xx_red_pack_money_limit).getVisibility());
        assertFalse(button.isEnabled());
        type(send, R.id.xx_red_pack_input_number, "1.234");
        assertEquals("1.23", text(send, R.id.xx_red_pack_input_number));
        assertTrue(button.isEnabled());
        type(send, R.id.xx_red_pack_money_des, "恭喜\uD83D\uDE00发财");
        assertEquals("恭喜发财", text(send, R.id.xx_red_pack_money_des));

        // Alipay does not pay: refused, nothing arrives
        click(send, R.id.xx_red_pack_btn);
        waitForToast("支付失败");
        assertTrue(send.isFinishing());
        // This gives a late card time to arrive; the chat must still hold only "hi".
        Thread.sleep(300);
        assertEquals(1, ((ListView) chat.findViewById(R.id.messageListView)).getAdapter().getCount());
    }

    @Test
    public void alipayAuthorisationWithTheServerUnreachableIsRefused() throws Exception {
        login();
        MessageActivity chat = openP2PChat();
        tapAction(chat, P2P_RED_PACKET_ACTION);
        AlipayAuthorizeActivity authorize = launchStarted(chat, AlipayAuthorizeActivity.class);
        server.stop();
        click(authorize, R.id.xx_alipay_confirm_btn);
        waitForToast(string(R.string.xx_redpack_alipay_refused));
    }

    @Test
    public void aPaidP2PPacketArrivesAndItsReceiverOpensIt() throws Exception {
        // Both accounts come with an Alipay user id, so sending goes straight to the send page
        // without authorising.
        server.addAccount(PHONE, "secret1", "Alice").alipayUserId = "2088000000000031";
        server.addAccount(PEER_PHONE, "secret1", "Bob").alipayUserId = "2088000000000032";
        loginAs(PHONE);
        MessageActivity chat = openP2PChat();

        tapAction(chat, P2P_RED_PACKET_ACTION);
        XXP2PSendRedPackPageActivity send = launchStarted(chat, XXP2PSendRedPackPageActivity.class);
        type(send, R.id.xx_red_pack_input_number, "1.5");
        type(send, R.id.xx_red_pack_money_des, "Happy new year");
        // Without this the payment fails, as in the first test.
        PayTask.payNextOrder();
        click(send, R.id.xx_red_pack_btn);
        View card = lastRow(chat, 2);
        assertTrue(send.isFinishing());
        assertEquals("Happy new year", text(card, R.id.send_rp_content));
        // The card is message 1, after the peer's "hi". Its id is used to call the API directly
        // later.
        String rpId = ((XXRedPacketAttachment) message(chat, 1).getAttachment()).getRpId();

        // the sender's card opens the detail: nobody has taken it yet; the records list the packet sent
        card.findViewById(R.id.message_item_content).performClick();
        XXRedPackDetailActivity detail = launchStarted(chat, XXRedPackDetailActivity.class);
        RecyclerView rows = laidOut((RecyclerView) detail.findViewById(R.id.xx_red_pack_detail_list), 2);
        assertEquals("Happy new year", text(rows.getChildAt(0), R.id.xx_redpack_title_des));
        rows.getChildAt(1).findViewById(R.id.xx_redpack_detail_list_bottom).performClick();
        XXRedPackRecordActivity records = launchStarted(detail, XXRedPackRecordActivity.class);
        assertRecords(records, SendRpListFragment.class, "个人红包", "1.5元");

        // the receiver opens it
        loginAs(PEER_PHONE);
        chat = openSession(0);
        card = lastRow(chat, 2);
        card.findViewById(R.id.message_item_content).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof XXRedpackDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView greeting = dialog.findViewById(R.id.xx_send_redpack_des);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return greeting.getText().toString().equals("Happy new year");
            }
        });
        View open = dialog.findViewById(R.id.xx_send_redpack_open);
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        // The detail is started from the application, so it is looked up there and not on the
        // chat.
        detail = launch(XXRedPackDetailActivity.class, nextStarted(RuntimeEnvironment.getApplication(), XXRedPackDetailActivity.class));
        rows = laidOut((RecyclerView) detail.findViewById(R.id.xx_red_pack_detail_list), 3);
        // The detail shows "1.5" without the unit that the records add.
        assertEquals("1.5", text(rows.getChildAt(0), R.id.xx_redpack_title_money));
        assertEquals("1.5", text(rows.getChildAt(1), R.id.xx_redpack_receive_money));

        // the card turns opened and the "opened" notice follows in the chat
        View notice = lastRow(chat, 3);
        assertEquals("你领取了Alice的红包", text(notice, R.id.tip_content));
        assertTrue(((XXRedPacketAttachment) message(chat, 1).getAttachment()).isRedPackOpen());

        // taking it again is refused; the receiver's records list it
        assertEquals(4006, api(PEER_PHONE, "redPacket/disburse", "outOrderNo", rpId));
        rows.getChildAt(2).findViewById(R.id.xx_redpack_detail_list_bottom).performClick();
        records = launchStarted(detail, XXRedPackRecordActivity.class);
        assertRecords(records, ReceiveRpListFragment.class, "Alice", "1.5元");
    }

    /** Creates a team of the logged-in account with these members and opens its chat. */
    private MessageActivity openTeamChat(String... members) throws Exception {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Friends");
        // A one-slot array lets the anonymous callback hand the id out. If creation fails, the id
        // stays null and waitFor keeps waiting.
        final String[] teamId = new String[1];
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList(members))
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
        team = teamId[0];
        // members must not be empty: its first member sends "hi" so that the team chat is the
        // session at position 0.
        NimServer.sendAs(members[0], MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, "hi"));
        MessageActivity chat = openSession(0);
        lastRow(chat, 1);
        return chat;
    }

    /** Taps the card, the second message of the chat, once it lists count messages; waits for the open dialog. */
    private static Dialog tapCard(MessageActivity chat, int count) throws Exception {
        lastRow(chat, count);
        ListView list = chat.findViewById(R.id.messageListView);
        // Remembered so that a dialog still showing from an earlier tap does not end the wait.
        final Dialog before = ShadowDialog.getLatestDialog();
        // a tap well after any earlier one: the cards ignore taps within 500 ms of the last
        AppInfoCache.getInstance().setLastClickTime(Long.MIN_VALUE / 2);
        // A fresh row is built for position 1 and tapped, not the row on screen.
        list.getAdapter().getView(1, null, list).findViewById(R.id.message_item_content).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != before && latest instanceof XXRedpackDialog && latest.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aChanceGroupPacketIsTakenUntilFinishedAndTheNextMemberIsLate() throws Exception {
        String third = "13900000032", fourth = "13900000033";
        for (String phone : new String[]{PHONE, PEER_PHONE, third, fourth}) {
            server.addAccount(phone, "secret1", "User").alipayUserId = "2088" + phone;
        }
        loginAs(PHONE);
        MessageActivity chat = openTeamChat(PEER, "xx" + third, "xx" + fourth);
        tapAction(chat, TEAM_RED_PACKET_ACTION);
        XXGroupSendRedPackPageActivity send = launchStarted(chat, XXGroupSendRedPackPageActivity.class);
        View page = null;
        for (Fragment fragment : send.getSupportFragmentManager().getFragments()) {
            // Every page is cast to XXSendNormalGroupRedPackFragment, and the one of the chance
            // type is used.
            if (((XXSendNormalGroupRedPackFragment) fragment).redPackType == XXRedPackType.CHANCE_GROUP_RED_PACK) {
                page = fragment.getView();
            }
        }
        EditText money = page.findViewById(R.id.xx_normal_redpack_input_number);
        money.setText("0.59");
        EditText count = page.findViewById(R.id.xx_normal_redpack_input_count);
        count.setText("60");
        assertFalse(page.findViewById(R.id.xx_normal_redpack_btn).isEnabled()); // less than 1 fen each
        count.setText("59");
        assertTrue(page.findViewById(R.id.xx_normal_redpack_btn).isEnabled()); // 1 fen each, though 0.59f * 100 < 59
        // Two shares of 59 fen go to the two members who take it, so the fourth member is late.
        count.setText("2");
        assertTrue(page.findViewById(R.id.xx_normal_redpack_btn).isEnabled());
        PayTask.payNextOrder();
        page.findViewById(R.id.xx_normal_redpack_btn).performClick();
        lastRow(chat, 2);
        assertTrue(send.isFinishing());
        String rpId = ((XXRedPacketAttachment) message(chat, 1).getAttachment()).getRpId();

        // two members take it: one from the card, one on the dialog-fragment screen
        loginAs(PEER_PHONE);
        chat = openSession(0);
        tapCard(chat, 2).findViewById(R.id.xx_send_redpack_open).performClick();
        nextStarted(RuntimeEnvironment.getApplication(), XXRedPackDetailActivity.class);
        assertEquals("你领取了User的红包", text(lastRow(chat, 3), R.id.tip_content));
        loginAs(third);
        // The third member opens the packet through the transparent host, given the order number
        // and the team session type.
        XXRedPackDialogTransparentActivity host = launch(XXRedPackDialogTransparentActivity.class, new Intent()
                .putExtra("outOrderNo", rpId).putExtra("sessionId", SessionTypeEnum.Team.getValue()));
        final XXRedPackDialogFragment opening = (XXRedPackDialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the packet detail to load before the open button is checked.
                return opening.detail != null;
            }
        });
        assertEquals(View.VISIBLE, opening.openButton.getVisibility());
        opening.openButton.performClick();
        nextStarted(host, XXRedPackDetailActivity.class);
        assertTrue(host.isFinishing());
        // A second take by the same member answers 4006, as in the P2P test.
        assertEquals(4006, api(third, "redPacket/disburse", "outOrderNo", rpId));

        // the last member is late (the others' "opened" notices are not shown to it); the detail
        // shows the two shares, 59 fen in all
        loginAs(fourth);
        chat = openSession(0);
        Dialog dialog = tapCard(chat, 2);
        final TextView title = dialog.findViewById(R.id.xx_send_redpack_des);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals(string(R.string.xx_redpack_open_late));
            }
        });
        // A late member finds the open button INVISIBLE. The disburse call then answers 4007, not
        // the 4006 of a repeat take.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.xx_send_redpack_open).getVisibility());
        assertEquals(4007, api(fourth, "redPacket/disburse", "outOrderNo", rpId));
        dialog.findViewById(R.id.xx_send_redpack_open_bottom_des).performClick();
        XXRedPackDetailActivity detail = launch(XXRedPackDetailActivity.class,
                nextStarted(RuntimeEnvironment.getApplication(), XXRedPackDetailActivity.class));
        // There are four rows, and rows 1 and 2 are the two receivers.
        RecyclerView rows = laidOut((RecyclerView) detail.findViewById(R.id.xx_red_pack_detail_list), 4);
        double first = Double.parseDouble(shareOf(rows.getChildAt(1)));
        double second = Double.parseDouble(shareOf(rows.getChildAt(2)));
        assertTrue(first >= 0.01 && second >= 0.01);
        // The two shares must add up to the whole 0.59; the tolerance absorbs double rounding.
        assertEquals(0.59, first + second, 0.0001);
        // the row that showed the luckiest share shows the other share's amount when reused for it
        int luckiest = rows.getChildAt(1).findViewById(R.id.xx_redpack_receive_money_container).getVisibility() == View.VISIBLE ? 1 : 2;
        // 3 - luckiest names the other receiver row: 1 gives 2, and 2 gives 1.
        RecyclerView.ViewHolder reused = rows.getChildViewHolder(rows.getChildAt(luckiest));
        ((XXRedPackDetailAdapter) rows.getAdapter()).onBindViewHolder(reused, 3 - luckiest);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.xx_redpack_receive_money).getVisibility());
    }

    /** A receiver row's amount, shown apart when it is the luckiest share. */
    private static String shareOf(View row) {
        return row.findViewById(R.id.xx_redpack_receive_money_container).getVisibility() == View.VISIBLE
                ? text(row, R.id.xx_redpack_detail_luck) : text(row, R.id.xx_redpack_receive_money);
    }

    @Test
    public void aPacketToTheOwnerNeedsAVipGroupAndIsRefusedToOtherMembers() throws Exception {
        String third = "13900000032";
        for (String phone : new String[]{PHONE, PEER_PHONE, third}) {
            server.addAccount(phone, "secret1", "User").alipayUserId = "2088" + phone;
        }
        loginAs(PHONE);
        openTeamChat(PEER, "xx" + third);

        // a member sends to the owner: refused while the group is not VIP
        loginAs(PEER_PHONE);
        MessageActivity chat = openSession(0);
        tapAction(chat, TEAM_TARGET_RED_PACKET_ACTION);
        // When a member sends this while the group is not VIP, only this toast appears and no send
        // page opens.
        waitForToast("高级体验功能未打开，暂时无法使用");
        // The owner raises the group grade to 2 over the API, and the same action then opens the
        // send page.
        assertEquals(200, api(PHONE, "groupInfo/updateGroupGrade", "tid", team, "grade", "2"));
        tapAction(chat, TEAM_TARGET_RED_PACKET_ACTION);
        XXP2PSendRedPackPageActivity send = launchStarted(chat, XXP2PSendRedPackPageActivity.class);
        type(send, R.id.xx_red_pack_input_number, "2");
        PayTask.payNextOrder();
        click(send, R.id.xx_red_pack_btn);
        lastRow(chat, 2);
        String rpId = ((TargetRedPacketAttachment) message(chat, 1).getAttachment()).getRpId();

        // another member may look but not open it
        loginAs(third);
        chat = openSession(0);
        Dialog dialog = tapCard(chat, 2);
        // For a member the packet is not meant for, the open button is GONE, unlike the INVISIBLE
        // shown to a late member. The zfb disburse call answers 4008.
        assertEquals(View.GONE, dialog.findViewById(R.id.xx_send_redpack_open).getVisibility());
        assertEquals(4008, api(third, "redPacket/zfb/disburse", "outOrderNo", rpId));
        // Dismissed before switching accounts.
        dialog.dismiss();

        // the owner opens it
        loginAs(PHONE);
        chat = openSession(0);
        tapCard(chat, 2).findViewById(R.id.xx_send_redpack_open).performClick();
        XXRedPackDetailActivity detail = launch(XXRedPackDetailActivity.class,
                nextStarted(RuntimeEnvironment.getApplication(), XXRedPackDetailActivity.class));
        RecyclerView rows = laidOut((RecyclerView) detail.findViewById(R.id.xx_red_pack_detail_list), 3);
        // The detail shows the typed 2 as "2.0".
        assertEquals("2.0", text(rows.getChildAt(0), R.id.xx_redpack_title_money));
    }

    @Test
    public void aPacketForAMemberChosenInThePickerIsHersAlone() throws Exception {
        String third = "13900000032";
        for (String phone : new String[]{PHONE, PEER_PHONE, third}) {
            server.addAccount(phone, "secret1", "User").alipayUserId = "2088" + phone;
        }
        // The peer is named Bob so that the picker's search narrows to it alone.
        NimServer.updateUserInfoAs(PEER, Collections.<UserInfoFieldEnum, Object>singletonMap(UserInfoFieldEnum.Name, "Bob"));
        loginAs(PHONE);
        MessageActivity chat = openTeamChat(PEER, "xx" + third);
        tapAction(chat, TEAM_RED_PACKET_ACTION);
        XXGroupSendRedPackPageActivity send = launchStarted(chat, XXGroupSendRedPackPageActivity.class);
        View page = null;
        for (Fragment fragment : send.getSupportFragmentManager().getFragments()) {
            // Uses the page the send screen shows.
            if (fragment.getUserVisibleHint()) {
                page = fragment.getView();
            }
        }

        // "指定领取", then the picker: the other two members, narrowed by name to one
        TextView members = page.findViewById(R.id.xx_normal_redpack_group_members);
        Spanned link = (Spanned) members.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(members);
        page.findViewById(R.id.xx_target_redpack).performClick();
        Intent pick = nextStarted(send, TargetRedpackSelectorActivity.class);
        TargetRedpackSelectorActivity picker = launch(TargetRedpackSelectorActivity.class, pick);
        laidOut((RecyclerView) picker.findViewById(R.id.target_redpack_member_list), 2);
        type(picker, R.id.target_redpack_search, "Bob");
        ListView found = picker.findViewById(R.id.target_redpack_search_list);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the send page by hand, together with the intent that
        // started it.
        shadowOf(send).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Bob", text(page, R.id.xx_redpack_target_names));

        EditText money = page.findViewById(R.id.xx_normal_redpack_input_number);
        money.setText("3");
        PayTask.payNextOrder();
        page.findViewById(R.id.xx_normal_redpack_btn).performClick();
        lastRow(chat, 2);
        String rpId = ((TargetRedPacketAttachment) message(chat, 1).getAttachment()).getRpId();
        // The third member is refused before the peer takes it, so the refusal does not come from
        // the packet being gone.
        assertEquals(4008, api(third, "redPacket/zfb/disburse", "outOrderNo", rpId));
        assertEquals(200, api(PEER_PHONE, "redPacket/zfb/disburse", "outOrderNo", rpId));
    }
}
