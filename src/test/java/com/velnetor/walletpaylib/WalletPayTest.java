package com.velnetor.walletpaylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletpaylib.ui.AddCardActivity;
import com.velnetor.walletpaylib.ui.AddCardSecondActivity;
import com.velnetor.walletpaylib.ui.CertificationActivity;
import com.velnetor.walletpaylib.ui.GetPwdActivity;
import com.velnetor.walletpaylib.ui.PayTypeActivity;
import com.velnetor.walletpaylib.ui.SetPwdActivity;
import com.velnetor.walletpaylib.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import walletserver.SecurityPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop app pays its orders through walletpaylib, against the wallet service stand-in. */
public class WalletPayTest extends AppTestCase {
    /**
     * ID_NO is the accepted ID. One that differs only in its last character is refused below.
     */
    private static final String BUYER = "buyer", SHOP = "shop", ID_NO = "11010519491231002X";
    private Activity shopApp;

    @Before
    public void openShop() {
        JrmfClient.setBaseUrl(wallet.baseUrl());
        shopApp = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A tap a second after the last one, which the screens' double-tap guard lets through. */
    private static void tapLater(Activity screen, int id) {
        // the guard compares with the app's clock, which the host may start near zero
        NoDoubleClickUtils.lastClickTime = Long.MIN_VALUE / 2;
        // Half of Long.MIN_VALUE is set above, not Long.MIN_VALUE itself. If the guard subtracts
        // the last tap from a clock at 0, 0 - Long.MIN_VALUE wraps back to a negative gap, while 0
        // - Long.MIN_VALUE / 2 is 2^62.
        click(screen, id);
    }

    private PayTypeActivity pay(String orderNo, int fen) throws Exception {
        // The signature is made from the same buyer, shop, amount and order number passed to
        // walletPay.
        JrmfWalletPayClient.walletPay(shopApp, 1, BUYER, SHOP, fen, orderNo, "咖啡", SecurityPay.signOrder(BUYER, SHOP, fen, orderNo), 7);
        // A one-element array lets the lambda keep the match. Each poll takes one recorded start
        // off the list, so starts for other screens are dropped.
        final IntentForResult[] started = new IntentForResult[1];
        // every screen's start is listed; the shop app's own request is the one for PayTypeActivity
        waitFor(() -> (started[0] = shadowOf(shopApp).getNextStartedActivityForResult()) != null
                && PayTypeActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        return launch(PayTypeActivity.class, started[0].intent);
    }

    /** The next start of that screen; the host lists every screen's start, in order. */
    private static Intent started(Class<? extends Activity> screen) throws Exception {
        // As in pay, each poll consumes a start, so a screen started twice is returned once per
        // call.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /**
     * Setting all six digits submits them, and the tests tap nothing after.
     */
    private static void enter(Activity screen, String digits) {
        EditText input = ((GridPasswordView) screen.findViewById(R.id.gpv_pswd)).getEditText();
        input.setText(digits);
    }

    private static void clickDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
    }

    private static void assertPaid(PayTypeActivity screen, String orderNo) throws Exception {
        // The result is read once the screen is finishing. 0000 is the state code of a paid order.
        waitFor(screen::isFinishing);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("0000", result.getStringExtra(JrmfWalletPayClient.ORDER_STATE_CODE));
        assertEquals(orderNo, result.getStringExtra(JrmfWalletPayClient.ORDER_NUM));
    }

    @Test
    public void balancePaysTheOrderAfterAWrongPasswordIsRefused() throws Exception {
        wallet.credit(BUYER, 5000);
        wallet.setRealName(BUYER, "张三", ID_NO);
        wallet.setPayPassword(BUYER, "123456");
        PayTypeActivity screen = pay("A1", 1234);
        enter(screen, "654321");
        // Here the wrong password shows in an alert dialog, not a toast.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付密码错误，还可以输入4次", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5000, wallet.balance(BUYER));

        enter(screen, "123456");
        assertPaid(screen, "A1");
        // 5000 - 1234 = 3766, and the shop gets the full 1234.
        assertEquals(3766, wallet.balance(BUYER));
        assertEquals(1234, wallet.balance(SHOP));
    }

    @Test
    public void cardPaymentStaysUnpaidUntilTheBankPays() throws Exception {
        wallet.addCard(BUYER, "6222020000000000000", "工商银行", "13900000001");
        PayTypeActivity screen = pay("B1", 500);
        // the code is used once the app has the service's answer
        waitForToast(string(R.string.jrmf_wp_verify_code_suss));
        // The SMS code sent to the card's phone goes into the password grid.
        enter(screen, wallet.lastCode("13900000001"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        waitForToast(screen.getString(R.string.jrmf_wp_not_pay));
        assertEquals(0, wallet.balance(SHOP));

        wallet.securityPay.markOrderPaid("B1");
        // This asks once more. With B1 now paid, the screen finishes with the result.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertPaid(screen, "B1");
        assertEquals(500, wallet.balance(SHOP));
    }

    /** The WebView's part: the page the screen asked for is loaded and its link followed. */
    private static void browse(WebViewActivity screen) throws Exception {
        ShadowWebView web = shadowOf(screen.webView);
        // Takes the first link in the page the WebView last loaded; the test fails if there is
        // none.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page(web.getLastLoadedUrl()));
        assertTrue(link.find());
        // Hands the link to the screen's client as if the page had followed it.
        web.getWebViewClient().shouldOverrideUrlLoading(screen.webView, link.group(1));
    }

    @Test
    public void weChatH5PayIsRefusedUntilWeChatPays() throws Exception {
        PayTypeActivity screen = pay("W1", 800);
        click(screen, R.id.layout_paytype);
        // the rows: balance, Alipay, WeChat, add a card
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With the four rows listed, getChildCount() - 2 is 2, the WeChat row.
        rows.getChildAt(rows.getChildCount() - 2).performClick();
        click(screen, R.id.btn_pay);
        browse(launch(WebViewActivity.class, started(WebViewActivity.class)));
        waitForToast("订单未支付");
        // After the refusal, the pay screen stays open for a second try.
        assertFalse(screen.isFinishing());

        click(screen, R.id.btn_pay);
        WebViewActivity page = launch(WebViewActivity.class, started(WebViewActivity.class));
        // The order is marked paid after the page opens but before its link is followed, so this
        // follow finds W1 paid.
        wallet.securityPay.markOrderPaid("W1");
        browse(page);
        assertPaid(screen, "W1");
        assertEquals(800, wallet.balance(SHOP));
    }

    @Test
    public void realNameThenPasswordThenACardIsBound() throws Exception {
        wallet.credit(BUYER, 5000);
        // There is no real name or pay password yet, so paying starts certification first.
        PayTypeActivity screen = pay("C1", 100);
        click(screen, R.id.btn_pay);
        CertificationActivity certification = launch(CertificationActivity.class, started(CertificationActivity.class));
        type(certification, R.id.cet_name, "张三");
        type(certification, R.id.cet_idCardNum, "110105194912310021");
        click(certification, R.id.btn_next);
        waitForToast(certification.getString(R.string.jrmf_wp_id_card_error));
        type(certification, R.id.cet_idCardNum, ID_NO);
        click(certification, R.id.btn_next);
        SetPwdActivity setPwd = launch(SetPwdActivity.class, started(SetPwdActivity.class));
        type(setPwd, R.id.cet_pwd, "112233");
        type(setPwd, R.id.cet_confirm_pwd, "112233");
        tapLater(setPwd, R.id.btn_confirm);
        waitFor(() -> certification.isFinishing() && screen.isFinishing());
        assertEquals("张三", wallet.user(BUYER).realName);
        assertEquals("112233", wallet.user(BUYER).payPassword);

        PayTypeActivity next = pay("C2", 100);
        click(next, R.id.layout_paytype);
        ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(3).performClick();
        AddCardActivity addCard = launch(AddCardActivity.class, started(AddCardActivity.class));
        type(addCard, R.id.cet_bankCardNum, "6200000000000000000");
        click(addCard, R.id.btn_next);
        waitForToast("暂不支持该银行卡");
        type(addCard, R.id.cet_bankCardNum, "6222020000000000000");
        click(addCard, R.id.btn_next);
        AddCardSecondActivity second = launch(AddCardSecondActivity.class, started(AddCardSecondActivity.class));
        assertEquals("工商银行(0000)", ((TextView) second.findViewById(R.id.tv_bankCardNum)).getText().toString());
        type(second, R.id.cet_phone, "13900000002");
        click(second, R.id.tv_send_code);
        waitForToast(string(R.string.jrmf_wp_verify_code_suss));
        type(second, R.id.cet_code, "000000".equals(wallet.lastCode("13900000002")) ? "111111" : "000000");
        click(second, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(second, R.id.cet_code, wallet.lastCode("13900000002"));
        click(second, R.id.btn_confirm);
        waitFor(second::isFinishing);
        assertEquals("6222020000000000000", wallet.user(BUYER).cards.get(0).cardNo);
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        wallet.credit(BUYER, 5000);
        wallet.setRealName(BUYER, "张三", ID_NO);
        wallet.setPayPassword(BUYER, "123456");
        wallet.addCard(BUYER, "6222020000000000000", "工商银行", "13900000001");
        PayTypeActivity screen = pay("D1", 100);
        enter(screen, "000000");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button of the wrong-password dialog leads to resetting the password.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        GetPwdActivity getPwd = launch(GetPwdActivity.class, started(GetPwdActivity.class));
        type(getPwd, R.id.cet_bind_name, "张三");
        type(getPwd, R.id.cet_bind_idCardNum, ID_NO);
        // This is not 13900000001, the phone the bound card was added with, so no code is sent.
        type(getPwd, R.id.cet_bind_phone, "13900000009");
        tapLater(getPwd, R.id.tv_send_code);
        waitForToast("手机号与绑定银行卡预留手机号不一致");
        type(getPwd, R.id.cet_bind_phone, "13900000001");
        tapLater(getPwd, R.id.tv_send_code);
        waitForToast(string(R.string.jrmf_wp_verify_code_suss));
        // The code is read only after the success toast, once it has been sent.
        type(getPwd, R.id.cet_bind_code, wallet.lastCode("13900000001"));
        tapLater(getPwd, R.id.btn_confirm);
        SetPwdActivity setPwd = launch(SetPwdActivity.class, started(SetPwdActivity.class));
        type(setPwd, R.id.cet_pwd, "778899");
        type(setPwd, R.id.cet_confirm_pwd, "778890");
        tapLater(setPwd, R.id.btn_confirm);
        waitForToast(setPwd.getString(R.string.jrmf_wp_pwd_not_same));
        type(setPwd, R.id.cet_confirm_pwd, "778899");
        tapLater(setPwd, R.id.btn_confirm);
        waitFor(setPwd::isFinishing);
        assertEquals("778899", wallet.user(BUYER).payPassword);
    }
}
