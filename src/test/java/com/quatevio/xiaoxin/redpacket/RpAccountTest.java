package com.quatevio.xiaoxin.redpacket;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.velnetor.rplib.R;
import com.velnetor.rplib.history.KeyboardPanel;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.http.model.PayOrderModel;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.rplib.ui.AddCardActivity;
import com.velnetor.rplib.ui.AddCardSecondActivity;
import com.velnetor.rplib.ui.CertificationActivity;
import com.velnetor.rplib.ui.CheckAuthActivity;
import com.velnetor.rplib.ui.EnBrowserActivity;
import com.velnetor.rplib.ui.MyRpActivity;
import com.velnetor.rplib.ui.PayTypeActivity;
import com.velnetor.rplib.ui.ResetPwdActivity;
import com.velnetor.rplib.ui.SendSingleEnvelopesActivity;
import com.velnetor.rplib.ui.SettingPswdActivity;
import com.velnetor.rplib.ui.TradeDetailActivity;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.view.floattextview.FloatingLabelTextView;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * rplib's account screens against the wallet service: a card bound after real-name certification
 * and the pay password set, from the pay screen's add-card row; the pay password reset through an
 * SMS code after a wrong one; the received and sent histories and a trade detail; the agreement page.
 */
public class RpAccountTest extends AppTestCase {
    /**
     * CARD ends in 3446, which the second add-card screen shows as "工商银行(3446)".
     */
    private static final String PHONE = "13800000061", PEER_PHONE = "13900000061";
    private static final String NAME = "张三", ID_NO = "11010519491231002X", CARD = "6222020200112233446", CARD_PHONE = "13800000062";

    private MainActivity main;

    /**
     * Keeps the main screen for later launches and returns the account id.
     */
    private String login(String phone) throws Exception {
        main = launch(MainActivity.class, LoginTest.loginWithPassword(server, phone, "secret1"));
        return server.account(phone).accid;
    }

    /** A user's tap: a moment after the last one (the screens drop taps within 800 ms). */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // 850 ms is just over the 800 ms window in which taps are dropped.
        Thread.sleep(850);
        click(activity, id);
    }

    private static void typeLabelled(Activity activity, int id, String text) {
        ((FloatingLabelTextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The grid is cleared first so that digits typed earlier do not stay in front. Digits are then
     * appended one at a time, like key presses.
     */
    private static void typeGrid(Activity activity, int id, String password) {
        GridPasswordView grid = activity.findViewById(id);
        grid.clearPassword();
        for (char c : password.toCharArray()) {
            grid.getEditText().append(String.valueOf(c));
        }
    }


    /** The pay screen of a single envelope of this amount to the peer, from the chat's red packet action. */
    private PayTypeActivity payScreen(String amount) throws Exception {
        // Opens the single send screen for the P2P chat with the peer, whose account is "xx" plus
        // the phone.
        NIMRedPacketClient.startSendRedPacket(main, SessionTypeEnum.P2P, "xx" + PEER_PHONE, 10);
        SendSingleEnvelopesActivity send = launch(SendSingleEnvelopesActivity.class, nextStarted(main, SendSingleEnvelopesActivity.class));
        type(send, R.id.et_amount, amount);
        tap(send, R.id.btn_putin);
        return launch(PayTypeActivity.class, nextStarted(send, PayTypeActivity.class));
    }

    @Test
    public void cardIsBoundAfterRealNameAndThePayPasswordSet() throws Exception {
        String me = login(PHONE);
        PayTypeActivity pay = payScreen("2");
        tap(pay, R.id.layout_paytype);
        // The last row of the pay-type popup is the add-card row.
        ViewGroup rows = (ViewGroup) pay.originPopWindow.getContentView();
        rows.getChildAt(rows.getChildCount() - 1).performClick();

        // The account has no real name yet, so certification comes first. Only after it does the
        // name reach the wallet.
        CertificationActivity certification = launch(CertificationActivity.class, nextStarted(pay, CertificationActivity.class));
        typeLabelled(certification, R.id.ftv_realname, NAME);
        typeLabelled(certification, R.id.ftv_identityno, ID_NO);
        click(certification, R.id.btn_next);
        AddCardActivity addCard = launch(AddCardActivity.class, nextStarted(certification, AddCardActivity.class));
        assertEquals(NAME, wallet.user(me).realName);

        // a card of a bank the service does not know
        typeLabelled(addCard, R.id.ftv_cardno, "6011000000000004");
        tap(addCard, R.id.btn_next_step1);
        waitForToast("暂不支持该银行卡");
        typeLabelled(addCard, R.id.ftv_cardno, CARD);
        tap(addCard, R.id.btn_next_step1);
        AddCardSecondActivity second = launch(AddCardSecondActivity.class, nextStarted(addCard, AddCardSecondActivity.class));
        assertEquals("工商银行(3446)", ((TextView) second.findViewById(R.id.tv_cardname)).getText().toString());
        // the agreement link opens the protocol page, which the wallet service serves
        tap(second, R.id.tv_protocol);
        EnBrowserActivity agreement = launch(EnBrowserActivity.class, nextStarted(second, EnBrowserActivity.class));
        // page() fetches the URL the web view last loaded. The page must contain the agreement
        // title.
        assertTrue(page(shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl()).contains("用户协议"));
        // Closed so that the second add-card screen carries on with the phone and the code.
        agreement.finish();
        typeLabelled(second, R.id.ftv_phone, CARD_PHONE);
        tap(second, R.id.btn_next_step2);
        waitForToast("验证码发送成功");

        // a wrong SMS code, then the one sent
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // The wrong code is chosen to differ from the one sent: 111111 if the sent code is 000000,
        // else 000000.
        String code = wallet.lastCode(CARD_PHONE);
        ((TextView) codeDialog.findViewById(R.id.cet_code)).setText(code.equals("000000") ? "111111" : "000000");
        codeDialog.findViewById(R.id.btn_next).performClick();
        waitForToast("验证码错误");
        // A rejected code binds no card.
        assertEquals(0, wallet.user(me).cards.size());
        ((TextView) codeDialog.findViewById(R.id.cet_code)).setText(code);
        codeDialog.findViewById(R.id.btn_next).performClick();
        // The right code binds the card and moves on to setting the pay password.
        SettingPswdActivity setting = launch(SettingPswdActivity.class, nextStarted(second, SettingPswdActivity.class));
        assertEquals(CARD, wallet.user(me).cards.get(0).cardNo);

        typeGrid(setting, R.id.grid_psd_view, "135790");
        tap(setting, R.id.btn_next);
        waitForToast("支付密码设置成功");
        assertEquals("135790", wallet.user(me).payPassword);
    }

    @Test
    public void payPasswordIsResetThroughAnSmsCodeAfterAWrongOne() throws Exception {
        String me = login(PHONE);
        // The account is prepared directly in the wallet so the pay screen asks for the password
        // at once: a balance of 1000, the real name, a bound card and password 123456.
        wallet.credit(me, 1000);
        wallet.setRealName(me, NAME, ID_NO);
        wallet.addCard(me, CARD, "工商银行", CARD_PHONE);
        wallet.setPayPassword(me, "123456");
        PayTypeActivity pay = payScreen("2");
        // A wrong password brings up the refusal dialog. Its positive button leads to the identity
        // check that resets the password.
        typeGrid(pay, R.id.gpv_pswd, "654321");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The dialog is a DialogFragment tagged "jrmf_left_right" that shows after the
                // server answers, so the test polls until it is showing.
                DialogFragment shown = (DialogFragment) pay.getFragmentManager().findFragmentByTag("jrmf_left_right");
                return shown != null && shown.getDialog() != null && shown.getDialog().isShowing();
            }
        });
        DialogFragment refused = (DialogFragment) pay.getFragmentManager().findFragmentByTag("jrmf_left_right");
        ((android.app.AlertDialog) refused.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        CheckAuthActivity check = launch(CheckAuthActivity.class, nextStarted(pay, CheckAuthActivity.class));
        type(check, R.id.et_username, NAME);
        type(check, R.id.et_identity, ID_NO);
        type(check, R.id.et_userphone, CARD_PHONE);
        click(check, R.id.tv_send_code);
        waitForToast("验证码发送成功");
        String code = wallet.lastCode(CARD_PHONE);
        // This uses the same trick as at card binding: a code sure to differ from the one sent.
        type(check, R.id.et_vcode, code.equals("000000") ? "111111" : "000000");
        tap(check, R.id.btn_next);
        waitForToast("验证码错误");
        type(check, R.id.et_vcode, code);
        tap(check, R.id.btn_next);

        ResetPwdActivity reset = launch(ResetPwdActivity.class, nextStarted(check, ResetPwdActivity.class));
        type(reset, R.id.et_password, "246800");
        type(reset, R.id.et_confirm_pwd, "246800");
        tap(reset, R.id.btn_next);
        waitForToast(reset.getString(R.string.res_pwd_succ));
        assertEquals("246800", wallet.user(me).payPassword);
        // After the reset, no password error stays counted.
        assertEquals(0, wallet.user(me).pwdErrors);
    }

    /** Waits for the library call's answer: the model, or the failure text. */
    private static Object answer(final Object[] box) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box[0] != null;
            }
        });
        return box[0];
    }

    /** The sender sends a single packet of yuan to the receiver and pays it; the receiver grabs it. */
    private String sendAndGrab(String sender, String receiver, String yuan) throws Exception {
        // Each side's token is signed by the wallet server for its own account.
        String senderToken = WalletServer.signThirdToken(sender);
        final Object[] box = new Object[1];
        HttpManager.singleSend(main, sender, senderToken, yuan, "恭喜发财", receiver, null, new OkHttpModelCallBack<WalletInfoModel>() {
            @Override
            public void onSuccess(WalletInfoModel model) {
                box[0] = model;
            }

            @Override
            public void onFail(String error) {
                box[0] = error;
            }
        });
        String envelopeId = ((WalletInfoModel) answer(box)).envelopeId;
        // The box is emptied before each call, so answer waits for this call and not for the last
        // one.
        box[0] = null;
        // This pays with "123456", so callers must set that password for the sender first.
        HttpManager.payRedEnvelope(main, sender, senderToken, 0, envelopeId, null, "123456", null, new OkHttpModelCallBack<PayOrderModel>() {
            @Override
            public void onSuccess(PayOrderModel model) {
                box[0] = model;
            }

            @Override
            public void onFail(String error) {
                box[0] = error;
            }
        });
        assertEquals("0000", ((BaseModel) answer(box)).respstat);
        box[0] = null;
        HttpManager.grabEnvelope(main, receiver, WalletServer.signThirdToken(receiver), 1, envelopeId, null, null, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel model) {
                box[0] = model;
            }

            @Override
            public void onFail(String error) {
                box[0] = error;
            }
        });
        assertEquals("0000", ((BaseModel) answer(box)).respstat);
        return envelopeId;
    }

    private static ListView historyList(MyRpActivity myRp) throws Exception {
        final KeyboardPanel[] panel = new KeyboardPanel[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Every fragment of the screen is taken to be a KeyboardPanel. The visible one
                // with data wins, so after a tab switch this waits for the newly shown list.
                for (android.support.v4.app.Fragment fragment : myRp.getSupportFragmentManager().getFragments()) {
                    if (fragment.isVisible() && !((KeyboardPanel) fragment).dataList.isEmpty()) {
                        panel[0] = (KeyboardPanel) fragment;
                    }
                }
                return panel[0] != null;
            }
        });
        return panel[0].listView;
    }

    @Test
    public void historiesListReceivedAndSentPacketsPageByPageAndATradeDetailOpens() throws Exception {
        String me = login(PHONE), peer = "xx" + PEER_PHONE;
        NIMRedPacketClient.useWalletService();
        // Balances are in fen. The peer's eleven packets of 1 to 11 yuan cost 6600 of its 10000.
        // The 3 yuan packet costs 300 of this user's 1000.
        wallet.credit(peer, 10000);
        wallet.setPayPassword(peer, "123456");
        wallet.credit(me, 1000);
        wallet.setPayPassword(me, "123456");
        // The first packet, 1 yuan, is the oldest and is kept for the trade detail.
        String first = sendAndGrab(peer, me, "1");
        for (int i = 2; i <= 11; i++) {
            sendAndGrab(peer, me, String.valueOf(i));
        }
        String mine = sendAndGrab(me, peer, "3");

        MyRpActivity.start(main, me, WalletServer.signThirdToken(me));
        MyRpActivity myRp = launch(MyRpActivity.class, nextStarted(main, MyRpActivity.class));
        final ListView received = historyList(myRp);
        // header, the newest ten packets, the footer; scrolled to the end, the 11th follows and
        // the footer says no more
        assertEquals("11.00", ((RpInfoModel.RpItemModel) received.getAdapter().getItem(1)).moneyYuan);
        // The list holds the header, ten packets and the footer at 11. Selecting the footer loads
        // the next page: 13 items, with the 1 yuan packet at 11.
        received.setSelection(11);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Lays the list out tall enough for every row, so the footer is a child and
                // findViewById finds it.
                received.layout(0, 0, 480, 20000);
                TextView footer = received.findViewById(R.id.tv_load_more);
                return received.getAdapter().getCount() == 13 && "没有更多了".equals(footer.getText().toString());
            }
        });
        assertEquals("1.00", ((RpInfoModel.RpItemModel) received.getAdapter().getItem(11)).moneyYuan);

        tap(myRp, R.id.ll_out);
        ListView sent = historyList(myRp);
        // The sent list holds the header, the one 3 yuan packet and the footer.
        assertEquals(3, sent.getAdapter().getCount());
        assertEquals("3.00", ((com.velnetor.rplib.http.model.SendRpItemModel) sent.getAdapter().getItem(1)).moneyYuan);

        TradeDetailActivity.start(myRp, first);
        final TradeDetailActivity detail = launch(TradeDetailActivity.class, nextStarted(myRp, TradeDetailActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "+1.00".equals(((TextView) detail.findViewById(R.id.tv_tradeMoney)).getText().toString());
            }
        });
        assertEquals(first, ((TextView) detail.findViewById(R.id.tv_tradeNo)).getText().toString());

        // the packet this user sent has no income record for them
        TradeDetailActivity.start(myRp, mine);
        TradeDetailActivity refused = launch(TradeDetailActivity.class, nextStarted(myRp, TradeDetailActivity.class));
        waitForToast("未找到该红包的收入记录");
        assertEquals("", ((TextView) refused.findViewById(R.id.tv_tradeMoney)).getText().toString());
    }
}
