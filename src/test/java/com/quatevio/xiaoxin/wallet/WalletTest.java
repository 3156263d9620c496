package com.quatevio.xiaoxin.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.ui.AddCardFirstActivity;
import com.velnetor.walletlib.ui.AddCardSecondActivity;
import com.velnetor.walletlib.ui.BankSettingActivity;
import com.velnetor.walletlib.ui.GetDepositActivity;
import com.velnetor.walletlib.ui.IdentityAuthenActivity;
import com.velnetor.walletlib.ui.MyWalletActivity;
import com.velnetor.walletlib.ui.PwdCheckActivity;
import com.velnetor.walletlib.ui.RechargeActivity;
import com.velnetor.walletlib.ui.SecureSettingActivity;
import com.velnetor.walletlib.ui.SetPayPwdActivity;
import com.velnetor.walletlib.ui.TradeHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The personal wallet (com.velnetor.walletlib), opened by its entry MyWalletActivity.launch from a caller's screen. */
public class WalletTest extends AppTestCase {

    /**
     * PWD is the pay password richUser sets, and CARD is the card it binds; recharge is credited
     * only after payCharges is called for this card.
     */
    private static final String USER = "alice", CARD = "6222020000001234", PWD = "135790";

    /** A user with a bound card and a pay password, holding the given money. */
    private void richUser(long fen) {
        // Amounts are in fen: 1234 shows on the home as ¥ 12.34.
        wallet.credit(USER, fen);
        wallet.setRealName(USER, "张三", "110101199003077774");
        wallet.setPayPassword(USER, PWD);
        // This card is cards.get(0), so a card added later is at index 1. waitForCard waits for
        // this bank's name.
        wallet.addCard(USER, CARD, "工商银行", "13800000001");
    }

    /** The caller's screen opens the wallet; its home shows the balance. */
    private MyWalletActivity openWallet(final String balance) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JrmfClient.setBaseUrl(wallet.baseUrl());
        MyWalletActivity.launch(caller, USER, WalletServer.signThirdToken(USER), "Alice", "");
        // launch only records a start on the caller, so the screen is built from that intent.
        final MyWalletActivity home = launch(MyWalletActivity.class, nextStarted(caller, MyWalletActivity.class));
        // The balance arrives after the screen opens, so poll until the exact text, such as ¥
        // 12.34, is shown.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return balance.equals(text(home, R.id.tv_change));
            }
        });
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap some time after the last one (the wallet drops taps closer than 800 ms). */
    private static void tap(Activity activity, int id) {
        // Without this, a tap within 800 ms of the test's previous one would be dropped.
        NoDoubleClickUtils.initLastClickTime();
        click(activity, id);
    }

    private static <T extends Activity> T open(Activity from, int rowId, Class<T> screen) throws Exception {
        tap(from, rowId);
        return launch(screen, nextStarted(from, screen));
    }

    private static GridPasswordView passwordDialog(final Activity screen) throws Exception {
        // The dialog fragment does not exist right after the tap, so poll for its tag before
        // reading its view.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.getFragmentManager().findFragmentByTag("jrmf_w_pay_pwd") != null;
            }
        });
        Fragment dialog = screen.getFragmentManager().findFragmentByTag("jrmf_w_pay_pwd");
        return (GridPasswordView) dialog.getView().findViewById(R.id.gpv_pswd);
    }

    private static void waitForCard(final Activity screen) throws Exception {
        // The screen shows the bound card only after loading, so wait for it before typing or
        // tapping.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "工商银行".equals(text(screen, R.id.tv_cardName));
            }
        });
    }

    @Test
    public void rechargeIsCreditedOnlyWhenTheBankPays() throws Exception {
        richUser(1234);
        MyWalletActivity home = openWallet("¥ 12.34");
        assertEquals("1张", text(home, R.id.tv_cardNum));

        RechargeActivity recharge = open(home, R.id.ll_wallet_recharge, RechargeActivity.class);
        waitForCard(recharge);
        // 20 yuan is 2000 fen, so a credited recharge takes 1234 to 3234.
        type(recharge, R.id.cet_money, "20");
        tap(recharge, R.id.btn_next);
        GridPasswordView password = passwordDialog(recharge);

        // the bank has not paid the card's charge: refused, the balance stays
        password.getEditText().setText(PWD);
        waitForToast("银行处理中，充值未到账");
        assertEquals(1234, wallet.balance(USER));

        wallet.walletLib.payCharges(CARD);
        // The dialog stays up after the refusal and still holds the old digits. Clear them so the
        // six typed next submit again.
        password.clearPassword();
        password.getEditText().setText(PWD);
        waitForToast(string(R.string.jrmf_w_recharge_suc));
        assertEquals(3234, wallet.balance(USER));
    }

    @Test
    public void withdrawWithServiceFeeAndPayPassword() throws Exception {
        richUser(5000);
        MyWalletActivity home = openWallet("¥ 50.00");
        final GetDepositActivity deposit = open(home, R.id.ll_getDeposit, GetDepositActivity.class);
        waitForCard(deposit);

        // more than the balance is refused on the screen
        type(deposit, R.id.cet_get_money, "60");
        tap(deposit, R.id.btn_next);
        waitForToast(string(R.string.jrmf_w_get_deposit_balance_less));

        type(deposit, R.id.cet_get_money, "20");
        tap(deposit, R.id.btn_next);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deposit.dialogFragment != null && deposit.dialogFragment.getDialog() != null;
            }
        });
        AlertDialog feeDialog = (AlertDialog) deposit.dialogFragment.getDialog();
        assertEquals(string(R.string.jrmf_w_charge_tip_dialog, "1.00"), shadowOf(feeDialog).getMessage().toString());
        feeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        GridPasswordView password = passwordDialog(deposit);
        // 000000 is not PWD, so it is refused and the balance is not touched.
        password.getEditText().setText("000000");
        waitForToast("支付密码错误，还可以输入4次");
        assertEquals(5000, wallet.balance(USER));
        password.getEditText().setText(PWD);
        waitForToast(string(R.string.jrmf_w_deposit_submit_suc));
        // 5000 - 2000 = 3000: only the 20.00 leaves the balance, not the 1.00 fee.
        assertEquals(3000, wallet.balance(USER));

        // the trade history lists it
        final TradeHistoryActivity history = open(home, R.id.rl_tradeDetail, TradeHistoryActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = history.findViewById(R.id.viewPager);
                // The pager has no child until it lays out its first page, hence the null check.
                ListView list = pager.getChildAt(0) == null ? null : (ListView) pager.getChildAt(0).findViewById(R.id.listView);
                // There is exactly one row, because the money richUser credited is not listed as a
                // trade.
                return list != null && list.getCount() == 1 && "-20.00".equals(((TextView) list.getAdapter()
                        .getView(0, null, list).findViewById(R.id.tv_amount)).getText().toString());
            }
        });
    }

    @Test
    public void setPayPasswordWithIdentity() throws Exception {
        MyWalletActivity home = openWallet("¥ 0.00");
        final SecureSettingActivity secure = open(home, R.id.rl_secureSetting, SecureSettingActivity.class);
        // Runs what the screen posted to the main looper before its row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        IdentityAuthenActivity identity = open(secure, R.id.rl_set_pwd, IdentityAuthenActivity.class);
        type(identity, R.id.cet_name, "李四");
        // Fourteen digits, short of the eighteen accepted below, give the ID error.
        type(identity, R.id.cet_idCardNum, "11010119900307");
        tap(identity, R.id.btn_next);
        waitForToast(string(R.string.jrmf_w_id_card_error));
        type(identity, R.id.cet_idCardNum, "110101199003070011");
        SetPayPwdActivity setPwd = open(identity, R.id.btn_next, SetPayPwdActivity.class);

        type(setPwd, R.id.cet_pwd, "246810");
        type(setPwd, R.id.cet_confirm_pwd, "246811");
        tap(setPwd, R.id.btn_confirm);
        waitForToast(string(R.string.jrmf_w_pwd_not_same));
        assertNull(wallet.user(USER).payPassword);

        type(setPwd, R.id.cet_confirm_pwd, "246810");
        tap(setPwd, R.id.btn_confirm);
        waitForToast(string(R.string.jrmf_w_set_pwd_suc));
        assertEquals("246810", wallet.user(USER).payPassword);
        assertEquals("李四", wallet.user(USER).realName);
    }

    @Test
    public void addCardFromBankSettings() throws Exception {
        richUser(0);
        MyWalletActivity home = openWallet("¥ 0.00");
        BankSettingActivity banks = open(home, R.id.rl_mybank, BankSettingActivity.class);
        AddCardFirstActivity first = open(banks, R.id.ll_add_card, AddCardFirstActivity.class);

        // a card of a bank the wallet does not serve is refused
        type(first, R.id.cet_bankCardNum, "4111111111111111");
        tap(first, R.id.btn_next);
        waitForToast("暂不支持该银行卡");

        type(first, R.id.cet_bankCardNum, "6228480000005675");
        AddCardSecondActivity second = open(first, R.id.btn_next, AddCardSecondActivity.class);
        assertEquals("张三", text(second, R.id.cet_name));
        type(second, R.id.cet_phone, "13900000002");
        tap(second, R.id.tv_send_code);
        waitForToast(string(R.string.jrmf_w_send_code_suc));
        String code = wallet.lastCode("13900000002");
        // Picks a code that surely differs from the one sent.
        type(second, R.id.cet_code, code.equals("000000") ? "111111" : "000000");
        tap(second, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(second, R.id.cet_code, code);
        tap(second, R.id.btn_confirm);
        waitForToast(string(R.string.jrmf_w_bind_card_suc));
        // Index 1, because richUser's card is index 0.
        assertEquals("农业银行", wallet.user(USER).cards.get(1).bankName);
    }

    @Test
    public void changePayPasswordAfterCheckingTheOldOne() throws Exception {
        richUser(0);
        MyWalletActivity home = openWallet("¥ 0.00");
        SecureSettingActivity secure = open(home, R.id.rl_secureSetting, SecureSettingActivity.class);
        PwdCheckActivity check = open(secure, R.id.rl_update_pwd, PwdCheckActivity.class);
        // Here the password grid is in the screen's own layout, not in a dialog.
        GridPasswordView password = check.findViewById(R.id.gpv_pswd);
        password.getEditText().setText("111111");
        waitForToast("支付密码错误，还可以输入4次");

        password.getEditText().setText(PWD);
        SetPayPwdActivity setPwd = launch(SetPayPwdActivity.class, nextStarted(check, SetPayPwdActivity.class));
        type(setPwd, R.id.cet_pwd, "864200");
        type(setPwd, R.id.cet_confirm_pwd, "864200");
        tap(setPwd, R.id.btn_confirm);
        waitForToast(string(R.string.jrmf_w_set_pwd_suc));
        assertEquals("864200", wallet.user(USER).payPassword);
    }
}
