/*
 * A withdrawal screen that moves money to a bound bank card. On start it requests redeem info,
 * then shows either the first card or an add-card entry, and sets the withdrawable balance to the
 * smaller of the account balance and the remaining redeem limit. Submitting checks the amount
 * against that balance and the minimum. It may then fetch and confirm a service fee, and finally
 * collects the payment password and posts the request for the card at selectedIndex. The static
 * rechargeType, set by startGetDeposit, decides whether the fee step runs and is also sent with
 * the request.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.dialog.PayPasswordDialog;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.BankCardInfo;
import com.velnetor.walletlib.http.model.RedeemInfo;
import com.velnetor.walletlib.http.model.ServiceFeeInfo;
import com.velnetor.walletlib.utils.SelectSubBankUtils;

import java.util.List;

/**
 * 申请提现页面
 */
public class GetDepositActivity extends BaseActivity {

    /**
     * View fields are bound in initView; cardContainer, dialogView and selectDialog are instead
     * created by showBankCardDialog the first time it runs.
     */
    public LinearLayout addCardLayout;
    public LinearLayout bankCardLayout;
    public ClearEditText timeEdit;
    public ClearEditText moneyEdit;
    public LinearLayout subBankProvinceLayout;
    public LinearLayout subBankCityLayout;
    public ImageView bankIconView;
    public TextView supBankPromptView;
    public TextView cardNameView;
    public TextView cardTypeView;
    public TextView overTipView;
    public TextView allMoneyView;
    public TextView limitView;
    public Button nextButton;
    /**
     * Holds the card dialog's rows; it is null until showBankCardDialog builds the dialog, and
     * refreshCardList must not run before that.
     */
    public LinearLayout cardContainer;
    public View dialogView;
    public Dialog selectDialog;
    /**
     * Stays -1 until a row in the card dialog is tapped; it is only read inside onCardSelected.
     */
    public int actionType = -1;// 4 新卡 5 老卡
    /**
     * Withdrawable amount as a string: the smaller of account balance and remaining limit, or
     * "0.00" when no balance came back. It is null before the first successful load, so the live
     * warning does nothing until then.
     */
    public String balance;

    /**
     * Stays 0 until redeemMin arrives, so any positive amount passes the minimum check before
     * that.
     */
    public double minAmount; // 额度最小值
    /**
     * Static, so one value is shared by every instance; it is set by startGetDeposit and read both
     * in submitDeposit and in the deposit request.
     */
    public static int rechargeType;// 1 先查询手续费
    public ImageView questionIcon;
    /**
     * Assigned only when the server returns at least one card; otherwise it keeps its previous
     * value, which is null on a first load.
     */
    public List<BankCardInfo> accountList;
    /**
     * Index into accountList of the card shown on screen and used for the request; each load with
     * cards resets it to 0.
     */
    public int selectedIndex = 0;

    // 密码输入框
    public PayPasswordDialog pwdFragment;
    /**
     * The view handed back by the password dialog; its password is read for the request, and it is
     * cleared when the server rejects the request.
     */
    public GridPasswordView passwordView;
    /**
     * True when the limit came from the account balance or defaulted to "0.00", false when the
     * remaining redeem limit was smaller; it picks which over-amount message is shown.
     */
    public boolean balanceLess = true;
    /**
     * True only when cards were loaded; it gates the live warning while typing but not the check
     * on submit.
     */
    public boolean checkOverBalance = false;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    public LeftAndRightDialogFragment dialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_getdeposit_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.jrmf_w_deposit_title));
        subBankCityLayout.setVisibility(View.GONE);
        subBankProvinceLayout.setVisibility(View.GONE);
        supBankPromptView.setVisibility(View.GONE);

        // The request starts before the loading dialog is shown; every callback path in
        // loadAccountList closes it again.
        loadAccountList();
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string
                .jrmf_w_loading));
    }

    @Override
    public void initListener() {
        // Every click here goes to this activity's onClick, which dispatches by view id.
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        allMoneyView.setOnClickListener(this);
        questionIcon.setOnClickListener(this);

        // Only onTextChanged does work, so the warning is checked again on every edit, including
        // text set by the "all" shortcut.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBalanceWarning(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        // titleBar is an inherited field and is bound here along with the others.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        timeEdit = (ClearEditText) findViewById(R.id.cet_get_money_time);
        moneyEdit = (ClearEditText) findViewById(R.id.cet_get_money);
        addCardLayout = (LinearLayout) findViewById(R.id.ll_add_card);
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);
        bankIconView = (ImageView) findViewById(R.id.iv_bankIcon);
        cardNameView = (TextView) findViewById(R.id.tv_cardName);
        cardTypeView = (TextView) findViewById(R.id.tv_cardType);
        limitView = (TextView) findViewById(R.id.tv_limit);

        subBankProvinceLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_province);
        subBankCityLayout = (LinearLayout) findViewById(R.id.ll_sub_bank_city);
        supBankPromptView = (TextView) findViewById(R.id.tv_sup_bank_prompt);
        overTipView = (TextView) findViewById(R.id.tv_over_tip);
        allMoneyView = (TextView) findViewById(R.id.tv_all_money);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The title bar's right image is reused as a help icon; onClick opens a web page for it.
        questionIcon = (ImageView) findViewById(R.id.titleBar_tv_right);
        questionIcon.setImageDrawable(getResources().getDrawable(R.drawable
                .jrmf_question));
        questionIcon.setVisibility(View.VISIBLE);
        LinearLayout model = (LinearLayout) findViewById(R.id.ll_fumin);
        // This row is visible only when the client-wide flag from getShowFumin is true.
        model.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {// 申请提现
            // Only the submit button is protected against rapid repeat taps.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            submitDeposit();
        } else if (id == R.id.ll_add_card) {// 添加银行卡
            AddCardFirstActivity.start(context);
        } else if (id == R.id.ll_bankCard) {//选择银行卡
            showBankCardDialog();
        } else if (id == R.id.iv_quit) {
            selectDialog.dismiss();
        } else if (id == R.id.tv_all_money) {// 全部
            if (StringUtil.isNotEmpty(balance)) {
                // Fills the field with the formatted balance and puts the cursor at the end;
                // nothing happens while the balance is unknown.
                moneyEdit.setText(StringUtil.formatMoney(balance));
                moneyEdit.setSelection(moneyEdit.getText().length());
            }
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.titleBar_tv_right) {
            // Opens the web page with the fixed id this screen passes for its help content.
            WebViewActivity.start(context, 288);
        }
    }

    @Override
    public void onDestroy() {
        // Releases SelectSubBankUtils' static state before the base class teardown.
        SelectSubBankUtils.Destroy();
        super.onDestroy();
    }

    /**
     * 提交申请提现
     */
    private void submitDeposit() {
        // 如果额度的接口没有返回或者没有绑定过银行卡
        if (accountList == null || accountList.size() <= 0) {
            // Reached both when the load failed and when it returned no cards, since accountList
            // stays null in both cases.
            ToastUtil.showToast(context, getString(R.string.jrmf_w_no_card_bind));
            return;
        }

        String moneyStr = moneyEdit.getText().toString().trim();
        if (StringUtil.isEmpty(moneyStr.trim())) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_no_input_amount));
            return;
        }
        // Double.valueOf would accept a value such as "12.", so a trailing dot is rejected here
        // explicitly as a format error.
        if (moneyStr.endsWith(".")) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_deposit_money_format_error));
            return;
        }
        // The over-balance check runs before the positive check. For example, with balance "50.00"
        // an input of "60" stops here, and balanceLess picks the message.
        if (Double.valueOf(moneyStr) > StringUtil.formatMoneyDouble(balance)) {
            ToastUtil.showNoWaitToast(this, balanceLess ? getString(R.string
                    .jrmf_w_get_deposit_balance_less) : getString(R.string
                    .jrmf_w_get_deposit_over));
            return;
        }
        // Zero and negative amounts are rejected after the balance check.
        if (Double.valueOf(moneyStr) <= 0) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_input_amount_error));
            return;
        }

        // For example, with redeemMin "10" an input of "5" shows the low-amount message filled
        // with "10.0", because String.valueOf formats a double.
        if (Double.valueOf(moneyStr.trim()) < minAmount) {
            ToastUtil.showToast(context, String.format(getString(R.string
                            .jrmf_w_get_deposit_low10),
                    String.valueOf(minAmount)));
            return;
        }

        // The stored int defaults to -1. Only a stored 0 sends the user to SetPayPwdActivity and
        // ends the submit.
        final boolean isHasPwd = SPManager.getInstance().getInt(context, "isHasPwd", -1) == 0 ? true : false;
        if (isHasPwd) {// 设置支付密码
            SetPayPwdActivity.launchWithSource(context, 7);
            return;
        }

        // 先查询手续费再输入密码
        if (rechargeType == 1) {
            // A rechargeType of 1 adds a fee query and a confirm dialog before the password; any
            // other value goes straight to the password.
            submitWithServiceFee();
        } else {
            showPayPwdDialog();
        }
    }

    // 获取手续费
    private void submitWithServiceFee() {
        // This activity is passed as the loading dialog's listener, and both callbacks close the
        // loading dialog.
        DialogDisplay.getInstance().dialogLoading(this, getString(R.string
                .jrmf_w_loading), this);
        // The fee is requested for the trimmed amount as it stands in the field right now.
        HttpManager.getServiceFee(this, moneyEdit.getText().toString().trim(), userId,
                thirdToken, new OkHttpModelCallBack<ServiceFeeInfo>() {
                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(ServiceFeeInfo response) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // The loading dialog is closed first, so no dialog is left open if the
                        // activity is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // The fee string is formatted into the confirm message; declining only
                            // closes the dialog and keeps the entered amount.
                            showConfirmDialog(response.serviceFee);
                        } else {
                            ToastUtil.showToast(context, response.respmsg);
                        }
                    }
                });
    }

    private void showConfirmDialog(String money) {
        String msg = String.format(getString(R.string.jrmf_w_charge_tip_dialog),
                money);
        dialogFragment = DialogDisplay.getInstance().dialogLeftAndRight(msg, getString(R.string
                .jrmf_w_quit), getString(R
                .string.jrmf_w_confirm), new LeftAndRightDialogFragment.InputPwdErrorListener
                () {
            @Override
            public void onLeft() {
                dialogFragment.dismiss();
            }

            @Override
            public void onRight() {
                dialogFragment.dismiss();
                // Only the right button moves on to the password step.
                showPayPwdDialog();
            }
        });
        // showAllowingStateLoss lets the dialog appear even after the activity has saved its
        // state.
        dialogFragment.showAllowingStateLoss(getFragmentManager());
    }

    // 输入支付密码的dialog
    private void showPayPwdDialog() {
        // A new password dialog is built on every call, with fromKey 1 and the current amount as
        // its arguments.
        if (pwdFragment != null) {
            pwdFragment = null;
        }
        pwdFragment = new PayPasswordDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", 1);
        bundle.putString("money", moneyEdit.getText().toString().trim());
        pwdFragment.setArguments(bundle);
        pwdFragment.setListener(new PayPasswordDialog.PasswordListener() {
            @Override
            public void forgetPwd() {
                GetPwdActivity.start(context, true);
            }

            @Override
            public void onFinish(GridPasswordView view) {
                // Finishing the password hides the keyboard, keeps the view so it can be cleared
                // later, and then submits.
                KeyboardUtil.hideKeyboard(context);
                passwordView = view;
                submitWithPassword();
            }
        });
        pwdFragment.showAllowingStateLoss(getFragmentManager());
    }

    // 提交输入了密码的内容
    private void submitWithPassword() {
        // This path starts only from submitDeposit, which has already confirmed that accountList
        // holds at least one card.
        final BankCardInfo cardInfo = accountList.get(selectedIndex);
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string
                .jrmf_w_loading), (LoadingDialogFragment.LoadingDialogListener) context);
        // The amount is read from the field again, and rechargeType and a fixed 1 are sent along
        // with the card number and password.
        HttpManager.applyDeposit(context, userId, thirdToken, cardInfo.bankCardNo,
                moneyEdit.getText().toString().trim(),
                passwordView.getPassWord(), rechargeType, 1,
                new OkHttpModelCallBack<BaseModel>() {
                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // The "timeout" failure text is replaced with a dedicated timeout message;
                        // any other message is shown as it is.
                        if ("timeout".equals(msg)) {
                            ToastUtil.showToast(context, getString(R.string
                                    .jrmf_w_get_deposit_timeout));
                        } else {
                            ToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseModel response) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (response == null) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                            return;
                        }
                        if (response.isSuccess()) {
                            ToastUtil.showToast(context, getString(R.string
                                    .jrmf_w_deposit_submit_suc));
                            // On success the password dialog is closed and the screen finishes 500
                            // ms later, posted through the button's handler.
                            pwdFragment.dismiss();

                            nextButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    context.finish();
                                }
                            }, 500);
                        } else {
                            ToastUtil.showToast(context, response.respmsg);
                            // On rejection the password dialog stays open with its field cleared
                            // so the user can type again.
                            passwordView.clearPassword();
                        }
                    }
                });
    }

    /**
     * Rebuilds the dialog rows: one 48dp row per card, then a trailing add-new-card row, so two
     * cards give three rows. With no cards it adds no rows at all.
     */
    private void refreshCardList() {
        cardContainer.removeAllViews();
        if (accountList != null && accountList.size() > 0) {
            for (int i = 0; i < accountList.size(); i++) {
                final int index = i;
                final BankCardInfo info = accountList.get(index);
                RelativeLayout v = (RelativeLayout) View.inflate(context, R.layout
                        .jrmf_w_item_select_pay_type, null);
                RelativeLayout payTypeLayout = (RelativeLayout) v.findViewById(R.id
                        .rl_pay_type);
                ImageView selectIcon = (ImageView) v.findViewById(R.id.iv_selected);
                ImageView iconLogo = (ImageView) v.findViewById(R.id.iv_bankCardLogo);
                TextView payTypeText = (TextView) v.findViewById(R.id.tv_cardName);
                payTypeText.setText(String.format(getString(R.string
                        .jrmf_w_cardname_card_des), info.bankName, info.bankCardNoDesc));

                if (StringUtil.isNotEmpty(info.logo_url)) {
                    ImageLoadUtil.getInstance().loadImage(iconLogo, info.logo_url);
                }

                // Only the row at selectedIndex shows the check mark.
                if (selectedIndex == i) {
                    selectIcon.setVisibility(View.VISIBLE);
                }

                payTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is a final copy of i so each row's listener reports its own
                        // position.
                        onCardSelected(GetDepositActivity.SELECT_BANKCARD_OLD, index);
                    }
                });
                cardContainer.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px
                        (context, 48));
            }

            RelativeLayout v = (RelativeLayout) View.inflate(context, R.layout
                    .jrmf_w_item_new_card, null);
            RelativeLayout payTypeLayout = (RelativeLayout) v.findViewById(R.id
                    .rl_new_card);
            payTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new-card row passes -1, so the current selection is kept.
                    onCardSelected(SELECT_BANKCARD_NEW, -1);
                }
            });
            cardContainer.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px
                    (context, 48));

        }
    }

    /**
     * Codes stored in actionType by onCardSelected.
     */
    private final static int SELECT_BANKCARD_NEW = 4;
    private final static int SELECT_BANKCARD_OLD = 5;

    /**
     * The dialog is built only once; later calls just rebuild the rows before showing it.
     */
    public void showBankCardDialog() {
        if (this.selectDialog == null) {
            this.selectDialog = new Dialog(this.context, R.style.Jrmf_w_ActionSheetDialogStyle);
            this.dialogView = LayoutInflater.from(this.context).inflate(R.layout
                    .jrmf_w_dialog_select_pay_type, null);
            cardContainer = (LinearLayout) this.dialogView.findViewById(R.id
                    .ll_paytype_container);
            TextView titleView = (TextView) this.dialogView.findViewById(R.id.tv_title);
            titleView.setText(getString(R.string.jrmf_w_select_bank_card));
            this.dialogView.findViewById(R.id.iv_quit).setOnClickListener(this);
            refreshCardList();

            // p is the window's own attributes object, so the height and width set on it below
            // take effect through setAttributes: a 300dp bottom sheet as wide as the screen.
            WindowManager.LayoutParams p = selectDialog.getWindow().getAttributes();
            this.selectDialog.setContentView(this.dialogView);
            Window dialogWindow = this.selectDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            p.height = ScreenUtil.dp2px(this.context, 300);
            p.width = ScreenUtil.getScreenWidth(this.context);
            dialogWindow.setAttributes(this.selectDialog.getWindow().getAttributes());
        } else {
            refreshCardList();
        }
        this.selectDialog.show();
    }

    /**
     * 加载可提现卡列表
     */
    public void loadAccountList() {
        // The callbacks close the loading dialog before anything else, so it closes on every
        // outcome.
        HttpManager.getRedeemInfo(context, userId, thirdToken,
                new OkHttpModelCallBack<RedeemInfo>() {
                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(RedeemInfo response) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // Views are not touched once the activity is finishing.
                        if (context.isFinishing()) {
                            return;
                        }
                        if (response == null) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                            return;
                        }
                        if (response.isSuccess()) {
                            if (response.accountList == null || response.accountList.size() <= 0) {
                                // With no cards the add-card entry replaces the card row, the
                                // limit text is hidden and the live warning is turned off.
                                addCardLayout.setVisibility(View.VISIBLE);
                                bankCardLayout.setVisibility(View.GONE);
                                limitView.setVisibility(View.INVISIBLE);
                                checkOverBalance = false;
                            } else {
                                accountList = response.accountList;
                                addCardLayout.setVisibility(View.GONE);
                                bankCardLayout.setVisibility(View.VISIBLE);
                                //显示第一项
                                BankCardInfo first = response.accountList.get(0);
                                // The first card is shown by default, which is why selectedIndex
                                // is reset to 0 below.
                                cardNameView.setText(first.bankName);
                                cardTypeView.setText(String.format(getString(R.string
                                        .jrmf_w_card_des), first.bankCardNoDesc));

                                if (StringUtil.isNotEmpty(first.logo_url)) {
                                    ImageLoadUtil.getInstance().loadImage(bankIconView, first
                                            .logo_url);
                                }

                                limitView.setVisibility(View.VISIBLE);
                                selectedIndex = 0;
                                checkOverBalance = true;
                            }

                            timeEdit.setText(response.redeemDesc);
                            if (StringUtil.isNotEmpty(response.balance)) {
                                // The smaller value wins. For example, balance 80 and limit 50
                                // give "50" with balanceLess false, while balance 30 and limit 50
                                // give "30" with balanceLess true. Equal values take the limit
                                // branch.
                                if (StringUtil.string2double(response.balance) < StringUtil
                                        .string2double(response.redeemMoneyLeft)) {
                                    balance = response.balance;
                                    balanceLess = true;
                                } else {
                                    balance = response.redeemMoneyLeft;
                                    balanceLess = false;
                                }
                            } else {
                                // A missing balance counts as "0.00", so any positive amount fails
                                // the balance check.
                                balance = "0.00";
                                balanceLess = true;
                            }

                            // An isNewUser of 1 selects the new-user wording; both wordings show
                            // the same formatted balance.
                            if (response.isNewUser == 1) {
                                limitView.setText(String.format(getString(R.string
                                        .jrmf_w_card_limit_new_user), StringUtil.formatMoney(balance)));
                            } else {
                                limitView.setText(String.format(getString(R.string
                                        .jrmf_w_card_limit), StringUtil.formatMoney(balance)));
                            }
                            if (StringUtil.isNotEmpty(response.redeemMin)) {
                                // minAmount changes only when redeemMin is present, otherwise it
                                // keeps its previous value.
                                minAmount = Double.valueOf(response.redeemMin);
                            }
                        } else {
                            ToastUtil.showToast(context, response.respmsg);
                        }
                    }
                });
    }

    public static void startGetDeposit(Activity activity, int rechargeType) {
        // The intent carries no extras; rechargeType reaches the screen only through the static
        // field.
        Intent it = new Intent(activity, GetDepositActivity.class);
        activity.startActivity(it);
        GetDepositActivity.rechargeType = rechargeType;
    }

    public void reloadData() {
        // Runs the same load and shows the same loading dialog as initData.
        loadAccountList();
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string
                .jrmf_w_loading));
    }

    public void checkBalanceWarning(CharSequence s) {
        // Returns quietly while the balance is unknown or the text cannot be parsed.
        if (StringUtil.isEmpty(balance)) {
            return;
        }
        Double moneyDouble = StringUtil.string2double(s.toString());
        if (moneyDouble == null) {
            return;
        }
        // For example, with balance "100.00" typing "150" shows the toast on each change, but only
        // when cards were loaded.
        if (moneyDouble > Double.valueOf(balance) && checkOverBalance) {
            ToastUtil.showNoWaitToast(this, balanceLess ? getString(R.string
                    .jrmf_w_get_deposit_balance_less) : getString(R.string
                    .jrmf_w_get_deposit_over));
        }
    }

    private void onCardSelected(int action, int index) {
        // A negative index, used by the new-card row, leaves selectedIndex unchanged.
        if (index >= 0) {
            this.selectedIndex = index;
        }
        this.selectDialog.dismiss();
        this.actionType = action;
        // The new-card choice opens the add-card flow; any other choice updates the card row shown
        // on the form.
        if (this.actionType == SELECT_BANKCARD_NEW) {
            AddCardFirstActivity.start(context);
        } else {
            final BankCardInfo cardInfo = accountList.get(index);
            cardNameView.setText(cardInfo.bankName);
            cardTypeView.setText(String.format(getString(R.string
                    .jrmf_w_card_des), cardInfo.bankCardNoDesc));
            if (StringUtil.isNotEmpty(cardInfo.logo_url)) {
                ImageLoadUtil.getInstance().loadImage(bankIconView, cardInfo.logo_url);
            }
        }
    }
}
