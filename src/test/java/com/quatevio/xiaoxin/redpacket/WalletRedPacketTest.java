package com.quatevio.xiaoxin.redpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.ait.selector.JrmfTargetSelectorActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.session.JrmfTargetRedPacketOpenedAttachment;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.session.extension.JrmfTargetRedPacketAttachment;
import com.quatevio.xiaoxin.session.viewholder.MsgRedpackCallBack;
import com.velnetor.rplib.JrmfRpClient;
import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.EnvelopeBean;
import com.velnetor.rplib.bean.TransAccountBean;
import com.velnetor.rplib.ui.OpenRpActivity;
import com.velnetor.rplib.ui.PayTypeActivity;
import com.velnetor.rplib.ui.RpDetailActivity;
import com.velnetor.rplib.ui.SendGroupEnvelopesActivity;
import com.velnetor.rplib.ui.SendSingleEnvelopesActivity;
import com.velnetor.rplib.ui.TransDetailActivity;
import com.velnetor.rplib.utils.callback.TransAccountCallBack;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;

import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Red packets through the wallet service, from the signed-in app's red packet client: sent and
 * paid on the rplib screens, opened by their target, refused payments, an accepted transfer.
 */
public class WalletRedPacketTest extends AppTestCase {
    private static final String PHONE = "13800000051", PEER_PHONE = "13900000051";

    private MainActivity main;

    /** Logs in on this phone; the main screen shows. Returns the account. */
    private String login(String phone) throws Exception {
        main = launch(MainActivity.class, LoginTest.loginWithPassword(server, phone, "secret1"));
        return server.account(phone).accid;
    }

    /**
     * Account ids are "xx" plus the phone, as the login returns them.
     */
    private static String accid(String phone) {
        return "xx" + phone;
    }

    /**
     * On a card payment the same grid takes the SMS code instead of the password.
     */
    private static void typePassword(PayTypeActivity pay, String password) {
        GridPasswordView grid = pay.findViewById(R.id.gpv_pswd);
        grid.clearPassword();
        for (char c : password.toCharArray()) {
            grid.getEditText().append(String.valueOf(c));
        }
    }

    /** A user's tap: a moment after the last one (the screens drop taps within 800 ms). */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(850);
        click(activity, id);
    }

    private static void waitFinished(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll runs 200 ms of the main looper, so finishes that are posted with a
                // delay happen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return activity.isFinishing();
            }
        });
    }

    /** The two-button dialog the screen shows, once it shows. */
    private static AlertDialog dialog(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The two-button dialog is a DialogFragment tagged "jrmf_left_right". It shows
                // only after the server answers.
                DialogFragment shown = (DialogFragment) activity.getFragmentManager().findFragmentByTag("jrmf_left_right");
                return shown != null && shown.getDialog() != null && shown.getDialog().isShowing();
            }
        });
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("jrmf_left_right")).getDialog();
    }

    /** Sends a single envelope of this amount to the peer, paying on the pay screen with the password. */
    private PayTypeActivity sendSingle(String amount) throws Exception {
        NIMRedPacketClient.startSendRedPacket(main, SessionTypeEnum.P2P, accid(PEER_PHONE), 10);
        SendSingleEnvelopesActivity send = launch(SendSingleEnvelopesActivity.class, nextStarted(main, SendSingleEnvelopesActivity.class));
        type(send, R.id.et_amount, amount);
        tap(send, R.id.btn_putin);
        return launch(PayTypeActivity.class, nextStarted(send, PayTypeActivity.class));
    }

    /**
     * The peer logs in, opens its chat with the sender (or their team) and opens the envelope
     * there; the chat then shows the "opened" notice.
     */
    private void openAsPeer(final String rpId, String sender, SessionTypeEnum type, String sessionId) throws Exception {
        // The peer's login replaces main, so later launches start from the peer's main screen.
        final String peer = login(PEER_PHONE);
        // A P2P chat is opened by the sender's account, a team chat by its session id.
        MessageActivity.start(main, type == SessionTypeEnum.P2P ? sender : sessionId, type);
        final MessageActivity chat = launch(MessageActivity.class, nextStarted(main, MessageActivity.class));
        final boolean[] marked = new boolean[1];
        // The callback sets marked once the packet is opened. The assert after the detail screen
        // relies on that.
        NIMRedPacketClient.openTargetRedPacket(chat, rpId, new JrmfTargetNIMOpenRpCallback(sender, sessionId, type, chat),
                new MsgRedpackCallBack() {
                    @Override
                    public void onRedpackCallBack() {
                        marked[0] = true;
                    }
                }, sender);
        OpenRpActivity open = launch(OpenRpActivity.class, nextStarted(chat, OpenRpActivity.class));
        click(open, R.id.btn_open);
        RpDetailActivity detail = launch(RpDetailActivity.class, nextStarted(open, RpDetailActivity.class));
        assertTrue(marked[0]);
        // A single packet has one grab, and it is the peer's.
        assertEquals(1, detail.listView.getAdapter().getCount());
        assertEquals(peer, ((com.velnetor.rplib.http.model.RpInfoModel.RpItemModel) detail.listView.getAdapter().getItem(0)).custUid);
        final ListView messages = chat.findViewById(com.quatevio.xiaoxin.R.id.messageListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int count = messages.getAdapter().getCount();
                return count > 0 && ((IMMessage) messages.getAdapter().getItem(count - 1)).getAttachment()
                        instanceof JrmfTargetRedPacketOpenedAttachment;
            }
        });
    }

    @Test
    public void singleEnvelopeIsPaidFromTheBalanceAndOpenedByThePeer() throws Exception {
        String me = login(PHONE);
        // The credit of 1000 fen less 3.5 yuan (350) leaves 650.
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        PayTypeActivity pay = sendSingle("3.5");
        // The send screen is looked up through the activity manager, since the pay screen hides
        // it.
        SendSingleEnvelopesActivity send = (SendSingleEnvelopesActivity) com.velnetor.tools.manager.CusActivityManager.getInstance()
                .findActivity(SendSingleEnvelopesActivity.class);
        typePassword(pay, "123456");
        // The pay screen finishes first. The send screen then finishes with RESULT_OK and the
        // envelope in its result intent.
        waitFinished(pay);
        waitFinished(send);

        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        EnvelopeBean envelope = JrmfRpClient.getEnvelopeInfo(shadowOf(send).getResultIntent());
        assertTrue(wallet.envelope(envelope.getEnvelopesID()).paid);
        assertEquals(650, wallet.balance(me));

        openAsPeer(envelope.getEnvelopesID(), me, SessionTypeEnum.P2P, me);
        // The peer receives the whole 350.
        assertEquals(350, wallet.balance(accid(PEER_PHONE)));
    }

    /** The chat's list, once it shows this many messages. */
    private static ListView messages(MessageActivity chat, final int count) throws Exception {
        final ListView list = chat.findViewById(com.quatevio.xiaoxin.R.id.messageListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    private MessageActivity openTeamChat(String team) throws Exception {
        MessageActivity.start(main, team, SessionTypeEnum.Team);
        return launch(MessageActivity.class, nextStarted(main, MessageActivity.class));
    }

    /** Taps the action of the team chat's "more" panel that has this title. */
    private static void tapAction(MessageActivity chat, int title) {
        click(chat, com.quatevio.xiaoxin.R.id.buttonMoreFunctionInText);
        ViewGroup panel = chat.findViewById(com.quatevio.xiaoxin.R.id.actionsLayout);
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (((TextView) panel.getChildAt(i)).getText().toString().equals(chat.getString(title))) {
                panel.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void teamOwnersEnvelopeIsSentFromTheChatAndOpenedByTheOwner() throws Exception {
        String me = login(PHONE);
        String owner = accid(PEER_PHONE);
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        // The peer owns the team, and this user is its member.
        String team = NimServer.createTeamAs(owner, new HashMap<TeamFieldEnum, Serializable>(), Collections.singletonList(me)).getId();
        MessageActivity chat = openTeamChat(team);

        // the red packet action of the team chat's "more" panel: disclaimer, then the owner's envelope
        tapAction(chat, R.string.jrmf_master_red_packet);
        // Accepts the disclaimer dialog, which comes before the send screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent sendIntent = nextStarted(chat, SendGroupEnvelopesActivity.class);
        SendGroupEnvelopesActivity send = launch(SendGroupEnvelopesActivity.class, sendIntent);
        // Two shares of 6 yuan take 600 fen of 1000 and leave 400.
        type(send, R.id.et_peak_num, "2");
        type(send, R.id.et_peak_amount, "6");
        tap(send, R.id.btn_putin);
        PayTypeActivity pay = launch(PayTypeActivity.class, nextStarted(send, PayTypeActivity.class));
        typePassword(pay, "123456");
        waitFinished(send);
        // Robolectric hands results between activities back only when told, so the send screen's
        // result is passed to the chat, which then posts the card.
        shadowOf(chat).receiveResult(sendIntent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());

        IMMessage sent = (IMMessage) messages(chat, 1).getAdapter().getItem(0);
        String rpId = ((JrmfTargetRedPacketAttachment) sent.getAttachment()).getRpId();
        WalletServer.Envelope kept = wallet.envelope(rpId);
        assertEquals(2, kept.shares.size());
        assertEquals(600, kept.shares.get(0) + kept.shares.get(1));
        assertEquals(400, wallet.balance(me));

        // the owner taps the card in the team chat
        login(PEER_PHONE);
        chat = openTeamChat(team);
        ListView list = messages(chat, 1);
        list.getAdapter().getView(0, null, list).findViewById(com.quatevio.xiaoxin.R.id.message_item_content).performClick();
        OpenRpActivity open = launch(OpenRpActivity.class, nextStarted(chat, OpenRpActivity.class));
        click(open, R.id.btn_open);
        launch(RpDetailActivity.class, nextStarted(open, RpDetailActivity.class));
        // The owner receives exactly the first share.
        assertEquals((long) kept.shares.get(0), wallet.balance(owner));
        // The chat then holds the card and, after it, the opened notice.
        IMMessage tip = (IMMessage) messages(chat, 2).getAdapter().getItem(1);
        assertTrue(tip.getAttachment() instanceof JrmfTargetRedPacketOpenedAttachment);
        View tipRow = list.getAdapter().getView(1, null, list);
        assertTrue(((TextView) tipRow.findViewById(com.quatevio.xiaoxin.R.id.tip_content)).getText().toString().startsWith("你领取了"));
        // the owner's card shows as opened
        assertTrue(((JrmfTargetRedPacketAttachment) ((IMMessage) list.getAdapter().getItem(0)).getAttachment()).isRedPackOpen());
    }

    @Test
    public void membersCardSendsThatMemberARedPacket() throws Exception {
        String me = login(PHONE);
        String member = accid(PEER_PHONE);
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        String team = NimServer.createTeamAs(member, new HashMap<TeamFieldEnum, Serializable>(), Collections.singletonList(me)).getId();
        MessageActivity chat = openTeamChat(team);

        chat.onAvatarClicked(member); // a tap on the member's head in the chat
        // Uses the red packet button of the member's profile dialog, then the disclaimer.
        ShadowDialog.getLatestDialog().findViewById(com.quatevio.xiaoxin.R.id.user_profile_redpack).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSentOneYuanTo(member, chat, chat);
        // One yuan is 100 fen: 1000 − 100 = 900.
        assertEquals(900, wallet.balance(me));
    }

    /** Pays a 1 yuan envelope on the send screen opened from `from`; the chat's card is for the member alone. */
    private void assertSentOneYuanTo(String member, MessageActivity chat, Activity from) throws Exception {
        Intent sendIntent = nextStarted(from, SendGroupEnvelopesActivity.class);
        SendGroupEnvelopesActivity send = launch(SendGroupEnvelopesActivity.class, sendIntent);
        type(send, R.id.et_peak_num, "1");
        type(send, R.id.et_peak_amount, "1");
        tap(send, R.id.btn_putin);
        PayTypeActivity pay = launch(PayTypeActivity.class, nextStarted(send, PayTypeActivity.class));
        typePassword(pay, "123456");
        waitFinished(send);
        shadowOf(chat).receiveResult(sendIntent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());

        JrmfTargetRedPacketAttachment card = (JrmfTargetRedPacketAttachment) ((IMMessage) messages(chat, 1).getAdapter().getItem(0)).getAttachment();
        // The card has type "8" and names the member as its only target.
        assertEquals("8", card.redpackType);
        assertEquals(Collections.singletonList(member), card.getAccidList());
    }

    @Test
    public void chatsMemberRedPacketGoesToTheMemberChosenInThePicker() throws Exception {
        String me = login(PHONE);
        String member = accid(PEER_PHONE);
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        // This user owns the team here. The picker lists only the other member, as one row.
        String team = NimServer.createTeamAs(me, new HashMap<TeamFieldEnum, Serializable>(), Collections.singletonList(member)).getId();
        MessageActivity chat = openTeamChat(team);

        tapAction(chat, R.string.jrmf_user_red_packet);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JrmfTargetSelectorActivity picker = launch(JrmfTargetSelectorActivity.class, nextStarted(chat, JrmfTargetSelectorActivity.class));
        RecyclerView members = laidOut((RecyclerView) picker.findViewById(com.quatevio.xiaoxin.R.id.target_redpack_member_list), 1);
        members.getChildAt(0).performClick(); // the member, not me
        // Choosing a member closes the picker.
        assertTrue(picker.isFinishing());
        assertSentOneYuanTo(member, chat, chat);
    }

    @Test
    public void wrongPasswordAndUnpaidCardPaymentAreRefused() throws Exception {
        String me = login(PHONE);
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        PayTypeActivity pay = sendSingle("2");
        typePassword(pay, "654321");
        AlertDialog refused = dialog(pay);
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("支付密码错误"));
        // A refused password moves no money.
        assertEquals(1000, wallet.balance(me));
        pay.finish();

        // not enough balance: the bound card pays, after an SMS code, and the bank has not paid
        wallet.addCard(me, "6222020200112233445", "工商银行", "13800000052");
        // 20 yuan (2000 fen) is more than the balance of 1000, so the bound card is offered, shown
        // by its last four digits 3445.
        pay = sendSingle("20");
        TextView payTypeName = pay.findViewById(R.id.tv_paytype_name);
        assertEquals("工商银行(3445)", payTypeName.getText().toString());
        tap(pay, R.id.btn_pay);
        waitForToast(pay.getString(R.string.verify_code_suss));
        // The SMS code sent to the card's phone goes into the password grid.
        typePassword(pay, wallet.lastCode("13800000052"));
        AlertDialog pending = dialog(pay);
        // The bank has not paid: the screen says so, stays open and leaves the balance as it was.
        assertEquals(pay.getString(R.string.jrmf_rp_not_result), shadowOf(pending).getMessage().toString());
        pending.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(pay.getString(R.string.jrmf_rp_not_pay));
        assertFalse(pay.isFinishing());
        assertEquals(1000, wallet.balance(me));
    }

    @Test
    public void transferIsAccepted() throws Exception {
        String me = login(PHONE);
        String peer = accid(PEER_PHONE);
        wallet.credit(peer, 500);
        // The peer has 500 and transfers 200 to this user.
        String order = wallet.transfer(peer, me, 200, "饭钱");
        final TransAccountBean[] result = new TransAccountBean[1];
        NIMRedPacketClient.useWalletService();
        // Waits out the 800 ms window, as tap does, before opening the detail.
        Thread.sleep(850);
        JrmfRpClient.openTransDetail(main, me, WalletServer.signThirdToken(me), order, new TransAccountCallBack() {
            @Override
            public void transResult(TransAccountBean bean) {
                result[0] = bean;
            }
        });
        TransDetailActivity detail = launch(TransDetailActivity.class, nextStarted(main, TransDetailActivity.class));
        assertEquals("2.00", ((TextView) detail.findViewById(R.id.tv_trans_money)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_trans_reback_tip).isShown());
        tap(detail, R.id.btn_trans_finish);
        waitFinished(detail);

        // The callback reports status "1", and the 200 has moved: this user has 200 and the peer
        // 500 − 200 = 300.
        assertEquals("1", result[0].getTransferStatus());
        assertEquals(200, wallet.balance(me));
        assertEquals(300, wallet.balance(peer));
        // accepted: its detail no longer offers to accept or return it
        Thread.sleep(850);
        JrmfRpClient.openTransDetail(main, me, WalletServer.signThirdToken(me), order, null);
        detail = launch(TransDetailActivity.class, nextStarted(main, TransDetailActivity.class));
        assertFalse(detail.findViewById(R.id.btn_trans_finish).isShown());
        assertFalse(detail.findViewById(R.id.tv_trans_reback_tip).isShown());
    }
}
