/*
 * Runs the withdrawal screen, which moves wallet money to a bound bank card. After the views are
 * bound, loadAccounts fetches the card list and limits and stores the withdrawable amount in
 * balance, balanceLess and minAmount. The next button calls checkAndSubmit, which checks the typed
 * amount against those fields. When depositMode is 1, a service-fee request and a confirm dialog
 * come before the pay-password dialog; in any other mode the password dialog opens directly. The
 * finished password is sent by submitWithPassword together with the card at selectedIndex.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.dialog.PayPasswordDialog;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BankCardInfo;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.RedeemInfo;
import com.velnetor.walletlib.http.model.ServiceFeeInfo;
import com.velnetor.walletlib.utils.SelectSubBankUtils;

import java.util.List;

/**
 * 提现
 */
public class GetDepositActivity_fumin extends BaseActivity {
    public LinearLayout addCardLayout, bankCardLayout;
    public ImageView bankIcon;
    public TextView cardNameText, cardTypeText, limitText;
    public ImageView arrowIcon;
    public LinearLayout provinceLayout, cityLayout;
    public TextView bankPromptText;
    public ImageView helpIcon;
    public ClearEditText timeEdit, moneyEdit;
    public TextView overTipText, allMoneyText;
    public TextView tipText;
    public Button nextButton;
    public List<BankCardInfo> accountList;
    /**
     * Static, so launch can set it without an Intent extra; it is shared by every instance and
     * keeps the last value passed to launch.
     */
    public static int depositMode;
    /**
     * Index into accountList of the card used for withdrawal; loadAccounts resets it to 0 and
     * nothing here changes it.
     */
    public int selectedIndex = 0;
    public PayPasswordDialog passwordDialog;
    public GridPasswordView passwordView;
    /**
     * Withdrawable amount as a string, capped by loadAccounts to the smaller of the account
     * balance and the remaining quick-redeem quota, or "0.00" when unknown.
     */
    public String balance;
    /**
     * Picks the over-limit message: true when the account balance is the cap, false when the
     * remaining quota is.
     */
    public boolean balanceLess = true;
    /**
     * Smallest amount allowed; it stays 0 unless the server sends a non-empty redeemMin.
     */
    public double minAmount;
    public LeftAndRightDialogFragment confirmDialog;
    /**
     * Turns on the live over-balance toast in checkEnteredAmount; true only while at least one
     * bank card is bound.
     */
    public boolean warnEnabled = false;

    public static void launch(Activity activity, int mode) {
        Intent intent = new Intent(activity, GetDepositActivity_fumin.class);
        intent.putExtras(new Bundle());
        activity.startActivity(intent);
        // Set after startActivity, which only queues the start, so the field is already assigned
        // when the new screen reads it.
        depositMode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_getdeposit_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_w_deposit_title));
        // Account loading and the loading dialog only run when a saved-state bundle is present;
        // without one, the card and limit views keep their layout defaults.
        if (savedInstanceState != null) {
            cityLayout.setVisibility(View.GONE);
            provinceLayout.setVisibility(View.GONE);
            bankPromptText.setVisibility(View.GONE);

            // 加载银行卡信息
            loadAccounts();

            // Shown after the request is issued; both callbacks of loadAccounts close it.
            DialogDisplay.getInstance().dialogLoading(context, this.getString(R.string.jrmf_w_loading));
        }
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        allMoneyText.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        // Checks the amount on each edit so the over-balance warning appears while the user types,
        // not only on submit.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkEnteredAmount(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        timeEdit = (ClearEditText) findViewById(R.id.cet_get_money_time);
        moneyEdit = (ClearEditText) findViewById(R.id.cet_get_money);
        addCardLayout = (LinearLayout) findViewById(R.id.ll_add_card);
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);

        bankIcon = (ImageView) findViewById(R.id.iv_bankIcon);
        cardNameText = (TextView) findViewById(R.id.tv_cardName);
        cardTypeText = (TextView) findViewById(R.id.tv_cardType);
        limitText = (TextView) findViewById(R.id.tv_limit);
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
        arrowIcon.setVisibility(View.GONE);
        provinceLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_province);
        cityLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_city);
        bankPromptText = (TextView) findViewById(R.id.tv_sup_bank_prompt);
        overTipText = (TextView) findViewById(R.id.tv_over_tip);
        allMoneyText = (TextView) findViewById(R.id.tv_all_money);
        tipText = (TextView) findViewById(R.id.tv_tip);
        nextButton = (Button) findViewById(R.id.btn_next);

        // The title bar's right-hand view is used as a help icon; onClick opens the help page for
        // it.
        helpIcon = (ImageView) findViewById(R.id.titleBar_tv_right);
        helpIcon.setImageDrawable(getResources().getDrawable(R.drawable.jrmf_question));
        helpIcon.setVisibility(View.VISIBLE);
        LinearLayout llfumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The fumin section is shown only when the client-wide flag is on.
        llfumin.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_next) { // 提现按钮
            // Debounces the button so a quick double tap cannot start two withdrawals.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                checkAndSubmit();
            }
        } else if (i == R.id.ll_add_card) { // 添加银行卡
            AddCardFirstActivity.start(context);
        } else if (i == R.id.tv_all_money) { // 全部提现
            // Fills in the full capped balance and puts the cursor at the end; it does nothing
            // until loadAccounts has set balance.
            if (StringUtil.isNotEmpty(balance)) {
                moneyEdit.setText(StringUtil.formatMoney(balance));
                moneyEdit.setSelection(moneyEdit.getText().length());
            }
        } else if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.titleBar_tv_right) {
            WebViewActivity.start(context, 288);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the sub-bank picker helper before the activity is torn down.
        SelectSubBankUtils.Destroy();
        super.onDestroy();
    }

    //  加载银行卡信息
    public void loadAccounts() {
        HttpManager.getRedeemInfo(context, userId, thirdToken, new OkHttpModelCallBack<RedeemInfo>() {
            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, error);
            }

            @Override
            public void onSuccess(RedeemInfo info) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // The response can arrive after the user has left; touching views of a finishing
                // activity is skipped.
                if (context.isFinishing()) {
                    return;
                }
                if (info == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                if (info.isSuccess()) {
                    // The first card becomes the selected one and enables live warnings; with no
                    // cards the add-card entry is shown instead and warnings stay off.
                    if (info.accountList != null && info.accountList.size() > 0) {
                        accountList = info.accountList;
                        addCardLayout.setVisibility(View.GONE);
                        bankCardLayout.setVisibility(View.VISIBLE);

                        // 默认选择第一个
                        BankCardInfo cardInfo = info.accountList.get(0);
                        cardNameText.setText(cardInfo.bankName);
                        cardTypeText.setText(String.format(getString(R.string.jrmf_w_card_des), cardInfo.bankCardNoDesc));
                        if (StringUtil.isNotEmpty(cardInfo.logo_url)) {
                            ImageLoadUtil.getInstance().loadImage(bankIcon, cardInfo.logo_url);
                        }
                        limitText.setVisibility(View.VISIBLE);
                        selectedIndex = 0;
                        warnEnabled = true;
                    } else {
                        addCardLayout.setVisibility(View.VISIBLE);
                        bankCardLayout.setVisibility(View.GONE);
                        limitText.setVisibility(View.INVISIBLE);
                        cityLayout.setVisibility(View.GONE);
                        provinceLayout.setVisibility(View.GONE);
                        warnEnabled = false;
                    }
                    timeEdit.setText(info.redeemDesc1);
                    // Caps the withdrawable amount. Example: balance "200.00" and quota "300.00"
                    // gives 200 < 300, so balance is "200.00" and balanceLess is true; balance
                    // "500.00" and quota "300.00" takes the else branch, so balance is "300.00"
                    // and balanceLess is false.
                    if (StringUtil.isNotEmpty(info.balance)) {
                        // 返回余额小于可转金额取余额
                        Double quotaLeft = StringUtil.string2double(info.quickRedeemMoneyLeft);
                        if (quotaLeft != null && StringUtil.string2double(info.balance) < quotaLeft) {
                            balance = info.balance;
                            balanceLess = true;
                        } else { // 可转余额取可转余额
                            // A quota that does not parse to a number leaves nothing to withdraw.
                            balance = quotaLeft == null ? "0.00" : info.quickRedeemMoneyLeft;
                            balanceLess = false;
                        }
                    } else { // 余额为空时-没有可提现金额
                        balance = "0.00";
                        balanceLess = true;
                    }
                    // Shows the capped amount, not the raw account balance, as the card's limit.
                    limitText.setText(String.format(getString(R.string.jrmf_w_card_limit2), StringUtil.formatMoney(balance)));
                    tipText.setText(String.format(getString(R.string.jrmf_w_deposit_tip), info.maxDayQuickRedeemMoney));
                    if (StringUtil.isNotEmpty(info.redeemMin)) {
                        // Parsed with Double.valueOf, so a redeemMin that is not numeric throws
                        // here.
                        minAmount = Double.valueOf(info.redeemMin);
                    }
                } else {
                    ToastUtil.showToast(context, info.respmsg);
                }
            }
        });
    }

    /**
     * 提现对应的手续费
     */
    private void submitDepositRequest() {
        // Passing this as the last argument ties the loading dialog to this activity; both
        // callbacks below close it.
        DialogDisplay.getInstance().dialogLoading(this, GetDepositActivity_fumin.this.getString(R.string.jrmf_w_loading), this);

        // Sends the trimmed amount; the fee in the reply is shown for confirmation before any
        // password is asked.
        HttpManager.getServiceFee(GetDepositActivity_fumin.this, moneyEdit.getText().toString().trim(), BaseActivity.userId, BaseActivity.thirdToken, new OkHttpModelCallBack<ServiceFeeInfo>() {
            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, error);
            }

            @Override
            public void onSuccess(ServiceFeeInfo model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (GetDepositActivity_fumin.this.isFinishing()) {
                    return;
                }
                if (model.isSuccess()) {
                    showTipDialog(model.serviceFee);
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure: card bound, amount present, no
     * trailing dot, not above the capped balance, above zero, not below minAmount. Example:
     * balance "300.00" and input "350" fails the cap check; input "5" with minAmount 10 fails the
     * minimum check.
     */
    private void checkAndSubmit() {
        if (accountList != null && accountList.size() > 0) {
            String money = moneyEdit.getText().toString().trim();
            if (StringUtil.isEmpty(money)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_no_input_amount));
                return;
            }
            // Input such as "12." is rejected before the Double.valueOf calls below are reached.
            if (money.endsWith(".")) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_deposit_money_format_error));
                return;
            }
            if (Double.valueOf(money) > StringUtil.formatMoneyDouble(balance)) {
                // The message depends on balanceLess, so the user learns whether the account
                // balance or the quota set the limit.
                ToastUtil.showNoWaitToast(this, getString(balanceLess ? R.string.jrmf_w_get_deposit_balance_less : R.string.jrmf_w_get_deposit_over));
                return;
            }

            if (Double.valueOf(money) <= 0) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_input_amount_error));
                return;
            }

            if (Double.valueOf(money.trim()) < minAmount) {
                ToastUtil.showToast(context, String.format(getString(R.string.jrmf_w_get_deposit_low10), String.valueOf(minAmount)));
                return;
            }

            // Only a stored 0 sends the user to set a pay password first; a missing value (-1) or
            // any other value goes on to the withdrawal.
            int result = SPManager.getInstance().getInt(context, "isHasPwd", -1);
            if (result == 0) {
                SetPayPwdActivity.launchWithSource(context, 7);
            } else {
                // Mode 1 shows the service fee and asks for confirmation before the password;
                // every other mode goes straight to the password dialog.
                if (depositMode == 1) {
                    submitDepositRequest();
                } else {
                    showPasswordDialog();
                }
            }
        } else {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_no_card_bind));
        }
    }

    /**
     * Warns only, without changing the text. It returns quietly before balance is loaded or when
     * the input does not parse, such as an empty field.
     */
    public void checkEnteredAmount(CharSequence s) {
        if (StringUtil.isEmpty(balance)) {
            return;
        }
        Double passValue = StringUtil.string2double(s.toString());
        if (passValue == null) {
            return;
        }

        // Example: with balance "300.00", typing "301" shows the toast if a card is bound; "300"
        // does not.
        if (passValue > Double.valueOf(balance)) {
            if (warnEnabled) {
                ToastUtil.showNoWaitToast(this, getString(balanceLess ? R.string.jrmf_w_get_deposit_balance_less : R.string.jrmf_w_get_deposit_over));
            }
        }
    }

    /**
     * The money argument is the service fee from the server, put into the confirm text.
     */
    private void showTipDialog(String money) {

        String content = String.format(getString(R.string.jrmf_w_charge_tip_dialog), money);

        confirmDialog = DialogDisplay.getInstance().dialogLeftAndRight(content, getString(R.string.jrmf_w_quit), getString(R.string.jrmf_w_confirm), new LeftAndRightDialogFragment.InputPwdErrorListener() {
            @Override
            public void onLeft() {
                confirmDialog.dismiss();
            }

            @Override
            public void onRight() {
                // Confirming closes this dialog first, then opens the password dialog, so only one
                // dialog is on screen at a time.
                confirmDialog.dismiss();
                showPasswordDialog();
            }
        });
        confirmDialog.showAllowingStateLoss(getFragmentManager());
    }

    private void showPasswordDialog() {
        // A new dialog is built on each call, so arguments from an earlier attempt are never
        // reused.
        if (passwordDialog != null) {
            passwordDialog = null;
        }
        passwordDialog = new PayPasswordDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the source key 1 and the trimmed amount in its arguments.
        bundle.putInt("fromKey", 1);
        bundle.putString("money", moneyEdit.getText().toString().trim());
        passwordDialog.setArguments(bundle);
        passwordDialog.setListener(new PayPasswordDialog.PasswordListener() {
            @Override
            public void forgetPwd() {
                GetPwdActivity.start(context, true);
            }

            @Override
            public void onFinish(GridPasswordView passwordView) {
                KeyboardUtil.hideKeyboard(context);
                // Keeps the password view so submitWithPassword can read the digits and clear them
                // when the server rejects the request.
                GetDepositActivity_fumin.this.passwordView = passwordView;
                submitWithPassword();
            }
        });
        passwordDialog.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * Needs accountList to be non-empty and passwordView to be set; checkAndSubmit and the
     * password dialog's onFinish ensure both before this is called.
     */
    private void submitWithPassword() {
        BankCardInfo bankCardInfo = accountList.get(selectedIndex);
        DialogDisplay.getInstance().dialogLoading(GetDepositActivity_fumin.this, GetDepositActivity_fumin.this.getString(R.string.jrmf_w_loading), this);
        // depositMode is sent with the request, so the server sees the same mode that chose the
        // flow on this screen.
        HttpManager.requestDeposit(this, userId, thirdToken, bankCardInfo.bankCardNo, moneyEdit.getText().toString().trim(), passwordView.getPassWord(),
                depositMode, new OkHttpModelCallBack<BaseModel>() {
                    @Override
                    public void onFail(String error) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // The literal error "timeout" is swapped for a local timeout message; any
                        // other error text is shown as it is.
                        if ("timeout".equals(error)) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_w_get_deposit_timeout));
                        } else {
                            ToastUtil.showToast(context, error);
                        }
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (model.isSuccess()) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_w_deposit_submit_suc));
                            passwordDialog.dismiss();
                            // Waits 500 ms before closing the screen so the success toast is
                            // posted first; the delay is scheduled on nextButton's view.
                            nextButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(context, model.respmsg);
                            // On rejection the password dialog stays open and its digits are
                            // cleared so the user can type again.
                            passwordView.clearPassword();
                        }
                    }
                });
    }
}
