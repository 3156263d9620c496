package com.quatevio.xiaoxin.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.host.ShadowLaidOutSpinner;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.velnetor.ewalletlib.JrmfEWalletClient;
import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.fragment.DepositFragment;
import com.velnetor.ewalletlib.fragment.TradeHistoryFragment;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.RealNameAuthModel;
import com.velnetor.ewalletlib.ui.AccountInfoActivity;
import com.velnetor.ewalletlib.ui.AddAccountActivity;
import com.velnetor.ewalletlib.ui.BankSettingActivity;
import com.velnetor.ewalletlib.ui.GetDepositActivity;
import com.velnetor.ewalletlib.ui.MyeWalletActivity;
import com.velnetor.ewalletlib.ui.PhoneVerificationActivity;
import com.velnetor.ewalletlib.ui.PwdCheckActivity;
import com.velnetor.ewalletlib.ui.SecureSettingActivity;
import com.velnetor.ewalletlib.ui.SetPayPwdActivity;
import com.velnetor.ewalletlib.ui.SupportBankCardActivity;
import com.velnetor.ewalletlib.ui.TradeHistoryActivity;
import com.velnetor.ewalletlib.ui.WithdrawSuccessActivity;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The enterprise wallet (com.velnetor.ewalletlib) opened by a caller of JrmfEWalletClient. */
@Config(shadows = ShadowLaidOutSpinner.class)
public class EWalletTest extends AppTestCase {
    private static final String FIRM = "firm1";

    @Test
    public void addAnAccountAndWithdrawWithItsRefusals() throws Exception {
        wallet.credit(FIRM, 10000);
        wallet.setPayPassword(FIRM, "123456");
        ActivityController<MyeWalletActivity> homeControl = openWallet();
        MyeWalletActivity home = homeControl.get();
        assertEquals("¥ 100.00", text(home, R.id.tv_change));
        assertEquals("0张", text(home, R.id.tv_cardNum));
        assertEquals(View.GONE, home.findViewById(R.id.ll_my_freeze).getVisibility());

        // a corporate account, added after the pay password, with a bank from the supported list
        click(home, R.id.rl_mybank);
        BankSettingActivity banks = launch(BankSettingActivity.class, nextStarted(home, BankSettingActivity.class));
        waitFor(() -> loaded(banks));
        ListView list = banks.findViewById(R.id.listView);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_add_card).performClick();
        enterPayPassword(banks, "123456");
        AddAccountActivity add = launch(AddAccountActivity.class, nextStarted(banks, AddAccountActivity.class));
        waitFor(() -> FIRM.equals(text(add, R.id.tv_firmname)));
        type(add, R.id.cet_firm_account, "6222020200112233");
        click(add, R.id.tv_support);
        SupportBankCardActivity support = launch(SupportBankCardActivity.class, nextStarted(add, SupportBankCardActivity.class));
        ListView bankList = support.findViewById(R.id.listView);
        waitFor(() -> bankList.getAdapter().getCount() == 4);
        bankList.performItemClick(null, 1, 1);
        assertEquals("中国建设银行", text(add, R.id.tv_support));
        type(add, R.id.cet_openregion, "浙江");
        type(add, R.id.cet_opencity, "杭州");
        type(add, R.id.cet_bankCardNum, "105331000011");
        type(add, R.id.cet_ascriptionbranch, "杭州分行");
        type(add, R.id.cet_unifiedpaperwork, "91330100MA2B0001");
        click(add, R.id.btn_next);
        waitForToast(string(R.string.add_account_ok));
        homeControl.pause().stop().start().resume();
        waitFor(() -> "1张".equals(text(home, R.id.tv_cardNum)));

        click(home, R.id.ll_getDeposit);
        GetDepositActivity deposit = launch(GetDepositActivity.class, nextStarted(home, GetDepositActivity.class));
        waitFor(() -> fragment(deposit, DepositFragment.class) != null);
        DepositFragment form = fragment(deposit, DepositFragment.class);
        waitFor(() -> form.cardList.size() == 1);
        assertEquals(string(R.string.card_limit, "100.00"), text(deposit, R.id.tv_limit));
        assertEquals(string(R.string.card_des, "2233"), text(deposit, R.id.tv_cardType));

        // more than the balance
        type(deposit, R.id.cet_get_money, "100.01");
        ShadowToast.reset();
        clickOnce(deposit, R.id.btn_next);
        waitForToast(string(R.string.get_deposit_over));
        assertNull(deposit.getFragmentManager().findFragmentByTag("jrmf_e_pay_pwd"));

        // a wrong pay password
        type(deposit, R.id.cet_get_money, "30");
        clickOnce(deposit, R.id.btn_next);
        enterPayPassword(deposit, "654321");
        waitFor(() -> deposit.getFragmentManager().findFragmentByTag("jrmf_left_right") != null);
        DialogFragment error = (DialogFragment) deposit.getFragmentManager().findFragmentByTag("jrmf_left_right");
        ((AlertDialog) error.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(10000, wallet.balance(FIRM));

        clickOnce(deposit, R.id.btn_next);
        enterPayPassword(deposit, "123456");
        launch(WithdrawSuccessActivity.class, nextStarted(deposit, WithdrawSuccessActivity.class));
        assertEquals(7000, wallet.balance(FIRM));
        waitFor(() -> "¥ 70.00".equals(text(home, R.id.tv_change)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_my_freeze).getVisibility());
        assertEquals("¥ 30.00", text(home, R.id.tv_freeze));

        click(home, R.id.rl_tradeDetail);
        TradeHistoryActivity history = launch(TradeHistoryActivity.class, nextStarted(home, TradeHistoryActivity.class));
        waitFor(() -> fragment(history, TradeHistoryFragment.class) != null
                && fragment(history, TradeHistoryFragment.class).trades.size() == 1);
        ListView trades = fragment(history, TradeHistoryFragment.class).listView;
        View row = trades.getAdapter().getView(0, null, trades);
        assertEquals("提现", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("-30.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());

        // the account's details, edited with the pay password, then unbound
        click(home, R.id.rl_mybank);
        ActivityController<BankSettingActivity> accountsControl =
                Robolectric.buildActivity(BankSettingActivity.class, nextStarted(home, BankSettingActivity.class)).setup();
        BankSettingActivity accounts = accountsControl.get();
        ListView rows = accounts.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_detail).performClick();
        enterPayPassword(accounts, "123456");
        AddAccountActivity details = launch(AddAccountActivity.class, nextStarted(accounts, AddAccountActivity.class));
        assertEquals("杭州分行", text(details, R.id.cet_ascriptionbranch));
        click(details, R.id.titleBar_tv_right);
        type(details, R.id.cet_ascriptionbranch, "西湖支行");
        click(details, R.id.btn_next);
        waitForToast(string(R.string.add_account_ok));
        accountsControl.pause().stop().start().resume();
        waitFor(() -> loaded(accounts) && rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_detail).performClick();
        enterPayPassword(accounts, "123456");
        AddAccountActivity edited = launch(AddAccountActivity.class, nextStarted(accounts, AddAccountActivity.class));
        assertEquals("西湖支行", text(edited, R.id.cet_ascriptionbranch));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_unbind).performClick();
        enterPayPassword(accounts, "123456");
        waitForToast(string(R.string.unbind_suc));
        waitFor(() -> rows.getAdapter().getCount() == 1 && "0张".equals(text(home, R.id.tv_cardNum)));
    }

    @Test
    public void accountsRemovedElsewhereLeaveOnlyTheAddRowAndItStillOpens() throws Exception {
        wallet.setPayPassword(FIRM, "123456");
        MyeWalletActivity home = openWallet().get();
        for (String accountId : new String[]{"6222020200110001", "6222020200110002"}) {
            BankAccountInfo account = new BankAccountInfo();
            account.accountId = accountId;
            account.bankName = "中国建设银行";
            account.logoUrl = "CCB.png";
            account.province = "浙江";
            account.city = "杭州";
            account.subBranch = "杭州分行";
            account.netLine = "105331000011";
            account.certificateType = "1";
            account.socialCreditCode = "91330100MA2B0001";
            Object[] answer = new Object[1];
            HttpManager.createBankAccount(home, FIRM, WalletServer.signThirdToken(FIRM), account, new OkHttpModelCallBack<RealNameAuthModel>() {
                @Override
                public void onSuccess(RealNameAuthModel model) {
                    answer[0] = model;
                }

                @Override
                public void onFail(String error) {
                    answer[0] = error;
                }
            });
            answered(answer);
        }
        click(home, R.id.rl_mybank);
        ActivityController<BankSettingActivity> control =
                Robolectric.buildActivity(BankSettingActivity.class, nextStarted(home, BankSettingActivity.class)).setup();
        BankSettingActivity banks = control.get();
        ListView rows = banks.findViewById(R.id.listView);
        waitFor(() -> loaded(banks) && rows.getAdapter().getCount() == 3);

        // the second account's details are asked for, and the password is not given
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_detail).performClick();
        waitFor(() -> banks.getFragmentManager().findFragmentByTag("jrmf_e_pay_pwd") != null);
        ((DialogFragment) banks.getFragmentManager().findFragmentByTag("jrmf_e_pay_pwd")).dismiss();

        // both are removed on another device; back on this page only the add row shows
        control.pause().stop();
        for (int i = 0; i < 2; i++) {
            String id = ((BankAccountInfo) rows.getAdapter().getItem(i)).id;
            Object[] answer = new Object[1];
            HttpManager.deleteBankAccount(home, FIRM, WalletServer.signThirdToken(FIRM), id, "123456", new OkHttpModelCallBack<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    answer[0] = model;
                }

                @Override
                public void onFail(String error) {
                    answer[0] = error;
                }
            });
            answered(answer);
        }
        control.start().resume();
        waitFor(() -> rows.getAdapter().getCount() == 1 && rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.ll_add_card).performClick();
        enterPayPassword(banks, "123456");
        nextStarted(banks, AddAccountActivity.class);
    }

    @Test
    public void bindThePhoneWithThePayPasswordThenChangeItBySms() throws Exception {
        MyeWalletActivity home = openWallet().get();
        click(home, R.id.rl_secureSetting);
        SecureSettingActivity secure = launch(SecureSettingActivity.class, nextStarted(home, SecureSettingActivity.class));
        waitFor(() -> secure.findViewById(R.id.rl_get_pwd).getVisibility() == View.GONE);
        click(secure, R.id.rl_set_pwd);
        SetPayPwdActivity set = launch(SetPayPwdActivity.class, nextStarted(secure, SetPayPwdActivity.class));
        type(set, R.id.cet_phone, "13900000001");
        ShadowToast.reset();
        clickOnce(set, R.id.tv_verification);
        waitForToast(string(R.string.send_code_suc));
        type(set, R.id.cet_verification_pwd, wallet.lastCode("13900000001"));
        type(set, R.id.cet_pwd, "123456");
        type(set, R.id.cet_confirm_pwd, "123456");
        clickOnce(set, R.id.btn_confirm);
        waitForToast(string(R.string.set_pwd_suc));
        assertEquals("123456", wallet.user(FIRM).payPassword);

        click(home, R.id.rl_accountInfo);
        AccountInfoActivity info = launch(AccountInfoActivity.class, nextStarted(home, AccountInfoActivity.class));
        waitFor(() -> string(R.string.revise_phone).equals(text(info, R.id.btn_confirm)));
        click(info, R.id.btn_confirm);
        PhoneVerificationActivity old = launch(PhoneVerificationActivity.class, nextStarted(info, PhoneVerificationActivity.class));
        ShadowToast.reset();
        clickOnce(old, R.id.tv_send_code);
        waitForToast(string(R.string.send_code_suc));
        String code = wallet.lastCode("13900000001");
        type(old, R.id.cet_bind_code, code.equals("000000") ? "111111" : "000000");
        clickOnce(old, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(old, R.id.cet_bind_code, code);
        clickOnce(old, R.id.btn_confirm);
        PhoneVerificationActivity fresh = launch(PhoneVerificationActivity.class, nextStarted(old, PhoneVerificationActivity.class));
        type(fresh, R.id.cet_bind_phone, "13900000002");
        ShadowToast.reset();
        clickOnce(fresh, R.id.tv_send_code);
        waitForToast(string(R.string.send_code_suc));
        type(fresh, R.id.cet_bind_code, wallet.lastCode("13900000002"));
        clickOnce(fresh, R.id.btn_confirm);
        waitForToast(string(R.string.update_userinfo_suc));
        assertEquals("13900000002", wallet.user(FIRM).mobile);
    }

    @Test
    public void modifyThePayPasswordThenRetrieveItBySms() throws Exception {
        wallet.setPayPassword(FIRM, "123456");
        wallet.user(FIRM).mobile = "13900000001";
        MyeWalletActivity home = openWallet().get();
        click(home, R.id.rl_secureSetting);
        SecureSettingActivity secure = launch(SecureSettingActivity.class, nextStarted(home, SecureSettingActivity.class));
        waitFor(() -> secure.findViewById(R.id.rl_set_pwd).getVisibility() == View.GONE);

        click(secure, R.id.rl_update_pwd);
        PwdCheckActivity check = launch(PwdCheckActivity.class, nextStarted(secure, PwdCheckActivity.class));
        GridPasswordView old = check.findViewById(R.id.gpv_pswd);
        old.getEditText().setText("654321");
        waitFor(() -> check.getFragmentManager().findFragmentByTag("jrmf_left_right") != null);
        ((AlertDialog) ((DialogFragment) check.getFragmentManager().findFragmentByTag("jrmf_left_right")).getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        old.getEditText().setText("123456");
        PwdCheckActivity modify = launch(PwdCheckActivity.class, nextStarted(check, PwdCheckActivity.class));
        type(modify, R.id.cet_pwd, "222222");
        type(modify, R.id.cet_confirm_pwd, "222222");
        click(modify, R.id.btn_next);
        waitFor(modify::isFinishing);
        assertEquals("222222", wallet.user(FIRM).payPassword);

        click(secure, R.id.rl_get_pwd);
        PhoneVerificationActivity phone = launch(PhoneVerificationActivity.class, nextStarted(secure, PhoneVerificationActivity.class));
        ShadowToast.reset();
        clickOnce(phone, R.id.tv_send_code);
        waitForToast(string(R.string.send_code_suc));
        type(phone, R.id.cet_bind_code, wallet.lastCode("13900000001"));
        clickOnce(phone, R.id.btn_confirm);
        PwdCheckActivity reset = launch(PwdCheckActivity.class, nextStarted(phone, PwdCheckActivity.class));
        type(reset, R.id.cet_pwd, "333333");
        type(reset, R.id.cet_confirm_pwd, "333333");
        click(reset, R.id.btn_next);
        waitFor(reset::isFinishing);
        assertEquals("333333", wallet.user(FIRM).payPassword);
    }

    /** A caller of the library: a plain activity opens the wallet with the partner's thirdToken. */
    private ActivityController<MyeWalletActivity> openWallet() throws Exception {
        NIMRedPacketClient.useWalletService();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JrmfEWalletClient.intentWalletfirm(caller, FIRM, WalletServer.signThirdToken(FIRM));
        ActivityController<MyeWalletActivity> control =
                Robolectric.buildActivity(MyeWalletActivity.class, nextStarted(caller, MyeWalletActivity.class)).setup();
        waitFor(() -> loaded(control.get()));
        return control;
    }

    /** Waits for the answer of the firm's own call made on another device; it must be a success. */
    private static void answered(Object[] answer) throws Exception {
        waitFor(() -> answer[0] != null);
        assertEquals("0000", ((BaseModel) answer[0]).respstat);
    }

    private static void enterPayPassword(Activity activity, String password) throws Exception {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("jrmf_e_pay_pwd") != null);
        GridPasswordView grid = activity.getFragmentManager().findFragmentByTag("jrmf_e_pay_pwd").getView().findViewById(R.id.gpv_pswd);
        grid.getEditText().setText(password);
    }

    private static void clickOnce(Activity activity, int id) {
        NoDoubleClickUtils.initLastClickTime();
        click(activity, id);
    }

    private static boolean loaded(Activity activity) {
        return activity.getFragmentManager().findFragmentByTag("jrmf_loading") == null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
