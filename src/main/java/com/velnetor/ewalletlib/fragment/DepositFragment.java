/*
 * Drives the withdrawal screen: the user picks a bound bank card, enters an amount within a limit,
 * confirms with a six-digit transaction password and submits. Each resume runs refresh, whose
 * LoadInfoCallBack fills the default card, maxAmount and hasTranPwd and then requests the card
 * list. Clicks set payType to AddAccount or withdraw before showDialog opens the password dialog.
 * PasswordListener hands the entered digits to verifyPsw, and VerifyPasswordCallBack reads payType
 * to open the add-account screen or call reqDeposit, whose answer WithdrawCallBack handles. The
 * helper classes work directly on this fragment's public fields.
 */
package com.velnetor.ewalletlib.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.AccountOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.ui.SetPayPwdActivity;
import com.velnetor.tools.fragment.BaseFragment;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.fragment.LoadingDialogFragment;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import java.util.ArrayList;
import java.util.List;

public class DepositFragment extends BaseFragment implements LoadingDialogFragment.LoadingDialogListener {
    public int index = -1;
    public ClearEditText moneyEdit;
    public String userId;
    public String thirdToken;
    public TextView limitView;
    public TextView tipView;
    public ClearEditText arriveDateView;
    public LinearLayout addCardLayout;
    public LinearLayout bankCardLayout;
    public ImageView bankIconView;
    public TextView cardNameView;
    public TextView cardTypeView;
    public View nextButton;
    public View bottomView;//dialog
    public Dialog bottomDialog;
    public LinearLayout cardContainer; //银行卡布局

    public TextView allMoneyView;
    public TextView overTipView;


    /**
     * Cleared on each refresh; getDeposit refuses to go on while it is empty, and converseModel
     * builds one selectable row per entry.
     */
    public List<BankAccountInfo> cardList;//bank list
    public LeftAndRightDialogFragment leftRightDialog;
    public PasswordDialogFragment pwdDialog;
    /**
     * Withdrawal ceiling as a decimal string, set by LoadInfoCallBack to the smaller of balance
     * and arriveMoney, or "0" when the balance is empty.
     */
    public String maxAmount;
    /**
     * Id of the card the withdrawal goes to; set from the default account on load and replaced
     * when a card row is chosen. Withdrawal proceeds only while it is non-null.
     */
    public String selectedCardId;
    /**
     * Set just before showDialog and read by VerifyPasswordCallBack once the password is accepted,
     * to choose between opening the add-account screen and submitting the withdrawal.
     */
    public AccountOperation payType;
    /**
     * Copied from the server's isHasTranPwd; 0 makes showDialog show the set-password prompt
     * instead of the password dialog.
     */
    public int hasTranPwd;
    /**
     * Last selector value passed to selectedCard; 4 marks the add-new-card row.
     */
    public int selectedIndex = -1;
    /**
     * Position in cardList of the chosen card; reset to 0 when the default account loads.
     */
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_fragment_getdeposit;
    }

    @Override
    public void initData(Bundle arguments) {
        // cardList is created and the loading dialog opened only when arguments are present;
        // LoadInfoCallBack closes that dialog.
        if (arguments != null) {
            index = arguments.getInt("index");
            thirdToken = arguments.getString("thirdToken");
            userId = arguments.getString("userId");
            cardList = new ArrayList<>();
            DialogDisplay.getInstance().dialogLoading(fromActivity, "加载中...");
        }
    }

    @Override
    public void initView() {
        arriveDateView = (ClearEditText) rootView.findViewById(R.id.cet_get_money_time);
        moneyEdit = (ClearEditText) rootView.findViewById(R.id.cet_get_money);
        addCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_card);
        bankCardLayout = (LinearLayout) rootView.findViewById(R.id.ll_bankCard);
        bankIconView = (ImageView) rootView.findViewById(R.id.iv_bankIcon);
        cardNameView = (TextView) rootView.findViewById(R.id.tv_cardName);
        cardTypeView = (TextView) rootView.findViewById(R.id.tv_cardType);
        limitView = (TextView) rootView.findViewById(R.id.tv_limit);

        overTipView = (TextView) rootView.findViewById(R.id.tv_over_tip);
        allMoneyView = (TextView) rootView.findViewById(R.id.tv_all_money);

        tipView = (TextView) rootView.findViewById(R.id.tv_tip);
        nextButton = rootView.findViewById(R.id.btn_next);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        allMoneyView.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from adding a card or setting a password shows
        // freshly loaded account data.
        refresh();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // Clearing first means a failed reload leaves no cards, and getDeposit then reports that
        // no card is bound.
        cardList.clear();
        loadInfo();
    }

    public void loadInfo() {
        // First step of loading; its callback starts loadHttpData for the full card list only when
        // the default-account answer is a success.
        HttpManager.getDefaultAccount(fromActivity, userId, thirdToken, new LoadInfoCallBack(this));
    }

    final void loadHttpData() {
        HttpManager.getAccountList(getActivity(), userId, thirdToken, new AccountListCallBack(this));
    }

    /**
     * The arguments are read back in initData under the same keys.
     */
    public static DepositFragment newInstance(int index, String userId, String thirdToken) {
        DepositFragment fragment = new DepositFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // A tap that NoDoubleClickUtils.isDoubleClick flags as a repeat does nothing.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                getDeposit();
            }
        } else if (id == R.id.ll_add_card) {
            payType = AccountOperation.AddAccount;
            showDialog("");
        } else if (id == R.id.ll_bankCard) {
            showButtomDialog();
        } else if (id == R.id.iv_quit) {
            // iv_quit belongs to the bottom dialog's layout, which registers this fragment as its
            // click listener.
            bottomDialog.dismiss();
        } else if (id == R.id.tv_all_money) {
            // Fills the field with the formatted maximum; does nothing before the limit has
            // loaded.
            if (StringUtil.isNotEmpty(maxAmount)) {
                moneyEdit.setText(StringUtil.formatMoney(maxAmount));
                int length = String.valueOf(maxAmount).length();
                moneyEdit.setSelection(length);
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure: a bound card, a non-empty amount, no
     * trailing dot, not above maxAmount, above zero, then a stored transaction password. For
     * example, with maxAmount "100" an input of "150" gets the over-limit toast, "12." the format
     * error and "0" the amount error.
     */
    private void getDeposit() {
        if (cardList == null || cardList.size() <= 0) {
            ToastUtil.showToast(fromActivity, getString(R.string.no_card_bind));
            return;
        }
        String moneyStr = moneyEdit.getText().toString().trim();

        if (StringUtil.isEmpty(moneyStr)) {
            ToastUtil.showToast(fromActivity, getString(R.string.no_input_amount));
            return;
        }

        if (moneyStr.endsWith(".")) {
            ToastUtil.showToast(fromActivity, "金额格式错误");
            return;
        }

        if (Double.valueOf(moneyStr) > Double.valueOf(maxAmount)) {
            ToastUtil.showNoWaitToast(fromActivity, getString(R.string.get_deposit_over));
            return;
        }

        if (Double.valueOf(moneyStr) <= 0) {
            ToastUtil.showToast(fromActivity, getString(R.string.input_amount_error));
            return;
        }
        // -1 is the default when the key was never stored, so only an explicit 0 sends the user to
        // set a password.
        if (SPManager.getInstance().getInt(fromActivity, "isHasPwd", -1) == 0) {//无交易密码
            SetPayPwdActivity.start(fromActivity);
            return;
        }
        // With no selected card nothing happens here, even after every amount check has passed.
        if (selectedCardId != null) {
            payType = AccountOperation.withdraw;
            showDialog("");
        }
    }

    /**
     * 显示支付密码框
     *
     * @param bankDes 银行卡描述
     */
    private void showDialog(String bankDes) {
        LogUtil.e("tag", "isSetPwd   " + hasTranPwd);
        if (hasTranPwd == 0) {//未设置交易密码
            showErrorDialog(getString(R.string.not_set_psw), "取消", "去设置", 1);
            return;
        }
        // The dialog instance is reused; its arguments are rewritten on each call, always with
        // fromKey 3, so it shows the current bankDes.
        if (pwdDialog == null) {
            pwdDialog = new PasswordDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 3);
            bundle.putString("bankDes", bankDes);
            bundle.putString("msg", getString(R.string.please_psw));
            pwdDialog.setArguments(bundle);
            pwdDialog.setListener(new PasswordListener(this));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 3);
            bundle.putString("bankDes", bankDes);
            bundle.putString("msg", getString(R.string.please_psw));
            pwdDialog.setArguments(bundle);
        }
        pwdDialog.showAllowingStateLoss(getActivity().getFragmentManager());
    }

    /**
     * 显示弹框
     *
     * @param type 1 去设置交易密码，2 忘记密码
     */
    final void showErrorDialog(String msg, String cancelTex, String confirm, final int type) {
        if (leftRightDialog == null) {
            leftRightDialog = DialogDisplay.getInstance().dialogLeftAndRight(msg, cancelTex, confirm, new ErrorDialogListener(this, type));
        }
        leftRightDialog.showAllowingStateLoss(getActivity().getFragmentManager());
    }

    /**
     * Only warns and never changes the text; skips silently when the limit is unset or the text
     * does not parse. With limit "100", the text "100.5" shows the over-limit toast.
     */
    public void checkOverMoney(CharSequence s) {
        if (StringUtil.isEmpty(maxAmount)) return;
        Double money = StringUtil.string2double(s.toString());
        if (money == null) return;
        if (money > Double.valueOf(maxAmount)) {
            ToastUtil.showNoWaitToast(fromActivity, getString(R.string.get_deposit_over));
        }
    }

    /**
     * 弹出选择银行卡
     */
    public void showButtomDialog() {
        // The dialog and its views are built once and kept; later opens only rebuild the card
        // rows, so the check marks follow the current selectedCardId.
        if (bottomDialog == null) {
            bottomDialog = new Dialog(fromActivity, R.style.Jrmf_e_ActionSheetDialogStyle);
            bottomView = LayoutInflater.from(fromActivity).inflate(R.layout.jrmf_e_dialog_select_pay_type, null);//得到加载view
            cardContainer = (LinearLayout) bottomView.findViewById(R.id.ll_paytype_container);//得到控件
            TextView titleView = (TextView) bottomView.findViewById(R.id.tv_title);
            titleView.setText(getString(R.string.select_bank_card));
            View quitButton = bottomView.findViewById(R.id.iv_quit);
            quitButton.setOnClickListener(this);
            converseModel();
            // lp is the window's attributes object; it gets a height of 300dp and the full screen
            // width, and the same attributes are applied through setAttributes.
            WindowManager.LayoutParams lp = bottomDialog.getWindow().getAttributes();
            bottomDialog.setContentView(bottomView);// 设置布局
            Window dialogWindow = bottomDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.height = ScreenUtil.dp2px(fromActivity, 300);
            lp.width = ScreenUtil.getScreenWidth(fromActivity);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
        } else {
            converseModel();
        }
        bottomDialog.show();
    }

    /**
     * 刷新布局
     */
    private void converseModel() {
        // Rebuilt from scratch each time: one 48dp row per card with bank name and the last four
        // digits of accountId, a check mark on the row whose id equals selectedCardId, then a
        // final add-new-card row. With an empty list the container stays empty, without even the
        // add row.
        cardContainer.removeAllViews();
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < cardList.size(); i++) {
                BankAccountInfo bankAccountInfo = cardList.get(i);
                RelativeLayout mRlPayType = (RelativeLayout) View.inflate(fromActivity, R.layout.jrmf_e_item_select_pay_type, null);
                RelativeLayout rlBankCard = (RelativeLayout) mRlPayType.findViewById(R.id.rl_pay_type);//点击卡布局
                ImageView selectedView = (ImageView) mRlPayType.findViewById(R.id.iv_selected);//选中标志
                //银行卡图标
                ImageView cardLogoView = (ImageView) mRlPayType.findViewById(R.id.iv_bankCardLogo);
                TextView cardNameView = (TextView) mRlPayType.findViewById(R.id.tv_cardName);
                cardNameView.setText(String.format(getString(R.string.cardname_card_des), bankAccountInfo.bankName, StringUtil.getAfterFour(bankAccountInfo.accountId)));

                if (StringUtil.isNotEmpty(bankAccountInfo.logoUrl)) {
                    ImageLoadUtil.getInstance().loadImage(cardLogoView, bankAccountInfo.logoUrl);
                }
                if (selectedCardId != null && selectedCardId.equals(bankAccountInfo.id)) {
                    selectedView.setVisibility(View.VISIBLE);
                } else {
                    selectedView.setVisibility(View.GONE);
                }
                // Each row's listener keeps its list index, which selectedCard uses to read
                // cardList.
                rlBankCard.setOnClickListener(new CardClickListener(this, i));
                cardContainer.addView(mRlPayType, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(fromActivity, 48));//添加卡布局
            }
            RelativeLayout mAddCard = (RelativeLayout) View.inflate(fromActivity, R.layout.jrmf_e_item_new_card, null);
            RelativeLayout rlAddCard = (RelativeLayout) mAddCard.findViewById(R.id.rl_new_card);
            rlAddCard.setOnClickListener(new NewCardClickListener(this));
            cardContainer.addView(mAddCard, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(fromActivity, 48));//添加添加卡按钮
        }
    }

    @Override
    public void onCancel() {
        // Runs when the cancellable loading dialog opened in verifyPsw is cancelled, and cancels
        // pending OkHttpWork requests for the host activity.
        OkHttpWork.getInstance().cancel(getActivity());
    }

    /**
     * selecteIndex 4 means the add-new-card row with position -1 and starts the add-account
     * password flow; any other value shows cardList.get(position) in the card area and makes it
     * the withdrawal target. bottomDialog already exists here because these clicks come only from
     * its rows.
     */
    final void selectedCard(int selecteIndex, int position) {
        selectedPosition = position;
        bottomDialog.dismiss();
        selectedIndex = selecteIndex;
        if (selectedIndex == 4) {//添加新卡
            payType = AccountOperation.AddAccount;
            showDialog("");
        } else {
            BankAccountInfo bankAccountInfo = cardList.get(position);
            cardNameView.setText(bankAccountInfo.bankName);//银行卡名称
            cardTypeView.setText(String.format(getString(R.string.card_des), StringUtil.getAfterFour(bankAccountInfo.accountId)));//银行卡
            //银行卡图标
            if (StringUtil.isNotEmpty(bankAccountInfo.logoUrl)) {
                ImageLoadUtil.getInstance().loadImage(bankIconView, bankAccountInfo.logoUrl);
            }
            selectedCardId = bankAccountInfo.id;
        }
    }

    /**
     * Anything but exactly six characters is rejected locally before the server call; this
     * fragment is the loading listener, so cancelling the dialog reaches onCancel.
     */
    final void verifyPsw(final GridPasswordView mPvPasswordView) {//显示加载圈
        String textStr = mPvPasswordView.getPassWord();
        if (StringUtil.isEmpty(textStr) || textStr.length() != 6) {
            ToastUtil.showToast(getActivity(), getString(R.string.pwd_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(getActivity(), getString(R.string.jrmf_e_loading), this);
        HttpManager.validateTranPwd(getActivity(), userId, thirdToken, textStr, new VerifyPasswordCallBack(this, textStr, mPvPasswordView));
    }

    final void reqDeposit(String money, String password) {
        // Unlike verifyPsw, the loading listener here is the host activity, so the cast needs that
        // activity to implement LoadingDialogListener.
        DialogDisplay.getInstance().dialogLoading(fromActivity, getString(R.string.jrmf_e_loading), (LoadingDialogFragment.LoadingDialogListener) fromActivity);
        HttpManager.withdraw(getActivity(), userId, thirdToken, money, selectedCardId, password, new WithdrawCallBack(this));
    }
}
