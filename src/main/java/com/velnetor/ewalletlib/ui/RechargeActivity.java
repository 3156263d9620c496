/*
 * Runs a wallet top-up in two server steps. submitRecharge checks the typed amount against
 * maxAmount and sends it with the card at selectedIndex; the trade id that comes back opens a
 * password dialog, and the password is sent to confirm that trade. On confirmation, the wallet
 * screen is refreshed if it is open, and this screen finishes a second later. A bottom-sheet
 * dialog is built on first open and then reused; it lists card, new-card, Alipay and WeChat rows,
 * and each row reports its choice through setPayType. Startup fetches the bound card list behind a
 * loading dialog.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Dialog;
import android.os.Bundle;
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

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.fragment.PasswordDialogFragment;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BankAccountInfo;
import com.velnetor.ewalletlib.http.model.BankCardInfo;
import com.velnetor.ewalletlib.http.model.CardListModel;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.ChargeModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.ScreenUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import java.util.List;

/**
 * 充值页面
 */
public class RechargeActivity extends BaseActivity {
    //基础的
    public LinearLayout bankCardLayout;//选择支付方式布局
    public ImageView bankCardIcon;//支付方式类型
    public TextView cardNameText;//支付方式名
    public TextView cardTypeText;//银行卡类型
    /**
     * Hidden by loadBankCards when the fetched card list is null or empty.
     */
    public TextView mountTip;
    public ClearEditText moneyInput;
    public Button nextButton;
    //支付方式的弹窗布局
    public Dialog payTypeDialog;
    public View dialogView;
    public LinearLayout cardContainer;
    public RelativeLayout alipayLayout, weixinLayout;
    public ImageView alipaySelected, weixinSelected;


    /**
     * Read by submitRecharge and populateCardList; while it is null or empty, submitRecharge shows
     * the no-card toast and the dialog gets no card or new-card rows.
     */
    public List<BankCardInfo> bankCards;
    /**
     * Upper bound for one recharge: an amount that parses to more than this is rejected before any
     * request, while an equal amount passes.
     */
    public float maxAmount;

    /**
     * Created on the first successful recharge request and reused afterwards, so the callback set
     * at creation serves every later trade.
     */
    public PasswordDialogFragment payPasswordDialog;
    //判断当前选择的支付方式,未设置为-1
    public int payType = -1;
    /**
     * Index into bankCards of the card to charge and to check-mark in the dialog; tapping the
     * third card row sets it to 2.
     */
    public int selectedIndex = 0;//当前选择的哪一张卡
    /**
     * Replaced each time a recharge request succeeds; the password callback reads this field, not
     * the argument it was created with.
     */
    public String tradeId;//当前充值的交易号


    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("充值");
        // The loading dialog opened here is closed by both callbacks of loadBankCards, on failure
        // as well as on success.
        DialogDisplay.getInstance().dialogLoading(RechargeActivity.this, "加载中...", this);
        /** 获取银行卡列表 */
        loadBankCards();
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        bankCardLayout = (LinearLayout) findViewById(R.id.ll_bankCard);
        bankCardIcon = (ImageView) findViewById(R.id.iv_bankCardIcon);
        cardNameText = (TextView) findViewById(R.id.tv_cardName);
        cardTypeText = (TextView) findViewById(R.id.tv_cardType);
        mountTip = (TextView) findViewById(R.id.tv_mount_tip);
        moneyInput = (ClearEditText) findViewById(R.id.cet_money);
        nextButton = (Button) findViewById(R.id.btn_next);

    }

    @Override
    public void onClick(View v) {
        // The quit icon inside the pay-type dialog routes here too, because showPayTypeDialog
        // registers this activity as its listener.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_bankCard) {
            showPayTypeDialog();
        } else if (id == R.id.btn_next) {
            /** 充值 */
            if (NoDoubleClickUtils.isDoubleClick()) {
                // A tap that the utility reports as repeated is dropped, so one press cannot start
                // two recharge requests.
                return;
            }
            submitRecharge();
        } else if (id == R.id.iv_quit) {
            // Reachable only after showPayTypeDialog has built the dialog, since the quit icon
            // lives inside it.
            payTypeDialog.dismiss();
        }
    }


    /**
     * 获取绑定银行卡列表
     */
    private void loadBankCards() {
        // Only the empty case changes the screen: a successful reply with a null or empty cardList
        // hides the amount tip with INVISIBLE, which keeps its space. A rejected reply shows the
        // server message; a failure or null model shows the network error.
        HttpManager.getCardList(context, userId, thirdToken, new OkHttpModelCallBack<CardListModel>() {
            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(CardListModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                if (baseModel == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                    DialogDisplay.getInstance().dialogCloseLoading(RechargeActivity.this);
                    return;
                }

                if (baseModel.isSuccess()) {
                    List<BankAccountInfo> bankAccountInfos = baseModel.cardList;
                    if (bankAccountInfos == null || bankAccountInfos.size() <= 0) {
                        mountTip.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, baseModel.respmsg);
                }
            }
        });
    }

    private void showPayPasswordDialog(final String trade_id) {
        // Stored before showing, so a reused dialog confirms this trade and not an earlier one.
        tradeId = trade_id;
        if (payPasswordDialog == null) {
            payPasswordDialog = new PasswordDialogFragment();
            // The trimmed amount is put into the arguments, and the reuse branch below does the
            // same, so a reused dialog gets the current amount rather than the first one.
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 0);
            bundle.putString("jrmf_e_recharge", moneyInput.getText().toString().trim());
            payPasswordDialog.setArguments(bundle);
            payPasswordDialog.setListener(new PasswordDialogFragment.Callback() {
                @Override
                public void forgetPwd() {
                    // Closes the dialog and runs submitRecharge again; if that request succeeds,
                    // the dialog reopens with a new trade id.
                    payPasswordDialog.dismissAllowingStateLoss();
                    /** 忘记密码 */
                    submitRecharge();
                }

                @Override
                public void onFinish(final GridPasswordView gridPasswordView) {
                    // The keyboard is hidden and a loading dialog is shown before the confirm
                    // request; both of its callbacks close that dialog.
                    KeyboardUtil.hideKeyboard(RechargeActivity.this);
                    DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_e_loading), RechargeActivity.this);

                    // The entered password is sent with the trade_id returned by the latest
                    // recharge request.
                    HttpManager.confirmRecharge(context, userId, thirdToken, tradeId, gridPasswordView.getPassWord(), new OkHttpModelCallBack<BaseModel>() {
                        @Override
                        public void onFail(String errMsg) {

                            DialogDisplay.getInstance().dialogCloseLoading(context);
                            ToastUtil.showToast(context, getString(R.string.recharge_fail));
                        }

                        @Override
                        public void onSuccess(BaseModel baseModel) {
                            DialogDisplay.getInstance().dialogCloseLoading(context);
                            if (baseModel == null) {
                                ToastUtil.showToast(context, getString(R.string.recharge_fail));
                                return;
                            }

                            if (baseModel.isSuccess()) {
                                /** 刷新钱包余额 */
                                MyeWalletActivity loadActivity = CusActivityManager.getInstance().findActivity(MyeWalletActivity.class);
                                if (loadActivity != null) {
                                    loadActivity.refresh();
                                }
                                ToastUtil.showToast(context, getString(R.string.recharge_suc));
                                // The digits are cleared before dismissal because the same dialog
                                // object is shown again for the next trade.
                                gridPasswordView.clearPassword();
                                payPasswordDialog.dismiss();
                                // Posted on the button's view queue, so finish runs one second
                                // after the success toast.
                                nextButton.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                // On a rejected confirm, the dialog is neither dismissed nor
                                // cleared; only the server message is shown.
                                ToastUtil.showToast(context, baseModel.respmsg);
                            }
                        }
                    });

                }
            });
        } else {
            // On reuse only the arguments are replaced; the listener set at creation stays and
            // reads tradeId when the password is finished.
            Bundle bundle = new Bundle();
            bundle.putInt("fromKey", 0);
            bundle.putString("jrmf_e_recharge", moneyInput.getText().toString().trim());
            payPasswordDialog.setArguments(bundle);
        }
        payPasswordDialog.showAllowingStateLoss(getFragmentManager());
    }


    /**
     * 提交充值
     */

    private void submitRecharge() {

        // Checks run in order: a card must exist, the amount must be non-empty, then it must not
        // exceed maxAmount. Each failure shows a toast and sends nothing.
        if (bankCards != null && bankCards.size() > 0) {
            String amount = moneyInput.getText().toString().trim();

            if (StringUtil.isEmpty(amount)) {
                ToastUtil.showToast(context, getString(R.string.input_recharge_amount));
                return;
            }

            // An amount ending in a decimal point, such as "12.", is passed through
            // StringUtil.formatMoney first; other input is sent as typed.
            String formartAmount = amount;
            if (amount.endsWith(".")) {
                formartAmount = StringUtil.formatMoney(amount);
            }
            if (StringUtil.formatMoneyDouble(formartAmount) > maxAmount) {
                ToastUtil.showToast(this, "充值金额超限");
                return;
            }
            // selectedIndex starts at 0 and is changed only by setPayType with a non-negative
            // index, which only the card rows pass.
            BankCardInfo mBankCard = bankCards.get(selectedIndex);
            /** 充值 */
            DialogDisplay.getInstance().dialogLoading(context, "加载中...", this);
            // Sends the card number with the checked amount; a successful reply carries the trade
            // id that the password step confirms.
            HttpManager.recharge(context, userId, thirdToken, mBankCard.bankCardNo, formartAmount, new OkHttpModelCallBack<ChargeModel>() {
                @Override
                public void onFail(String errMsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                }

                @Override
                public void onSuccess(ChargeModel baseModel) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    // A reply that arrives after the screen began finishing only closes the
                    // loading dialog.
                    if (isFinishing()) {
                        return;
                    }
                    if (baseModel == null) {
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                        return;
                    }
                    if (baseModel.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.send_code_suc));
                        showPayPasswordDialog(baseModel.trade_id);
                    } else {
                        ToastUtil.showToast(context, baseModel.respmsg);
                    }
                }
            });
        } else {
            ToastUtil.showToast(context, getString(R.string.no_card_bind));
        }
    }

    private void populateCardList() {
        // Clearing first means a repeated call replaces rows instead of appending duplicates.
        cardContainer.removeAllViews();
        if (bankCards != null && bankCards.size() > 0) {
            for (int i = 0; i < bankCards.size(); i++) {
                final int index = i;
                final BankCardInfo mBankCard = bankCards.get(i);
                // Each card gets one 48 dp row whose text fills the cardname_card_des format with
                // the bank name and the card number description.
                RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.jrmf_e_item_select_pay_type, null);
                RelativeLayout rl_pay_type = (RelativeLayout) layout.findViewById(R.id.rl_pay_type);
                ImageView iv_selected = (ImageView) layout.findViewById(R.id.iv_selected);
                ImageView iv_bankCardLogo = (ImageView) layout.findViewById(R.id.iv_bankCardLogo);
                TextView tv_cardName = (TextView) layout.findViewById(R.id.tv_cardName);

                String cardNameDes = String.format(getString(R.string.cardname_card_des), mBankCard.bankName, mBankCard.bankCardNoDesc);
                tv_cardName.setText(cardNameDes);
                // The logo is loaded only when a URL is present; otherwise the row keeps its
                // layout's default image.
                if (StringUtil.isNotEmpty(mBankCard.logo_url)) {
                    /**加载第三方的银行卡的图标*/
                    ImageLoadUtil.getInstance().loadImage(iv_bankCardLogo, mBankCard.logo_url);
                }
                // Only the row at selectedIndex gets the check mark, read at the moment the rows
                // are built.
                if (selectedIndex == i) {
                    iv_selected.setVisibility(View.VISIBLE);
                }
                // index is a per-iteration final copy, so each listener passes its own position;
                // the first row calls setPayType(5, 0).
                rl_pay_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPayType(5, index);
                    }
                });

                cardContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));

            }
            // The new-card row follows the card rows and is added only when at least one card
            // exists; it sets type 4 and passes -1 so selectedIndex is kept.
            RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.jrmf_e_item_new_card, null);
            RelativeLayout rl_new_card = (RelativeLayout) layout.findViewById(R.id.rl_new_card);
            rl_new_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPayType(4, -1);
                }
            });
            cardContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
        }

    }

    public void showPayTypeDialog() {
        // The dialog and its rows are built on the first call and reused later, so its card rows
        // reflect bankCards as it was at that first call.
        if (payTypeDialog == null) {
            payTypeDialog = new Dialog(this, R.style.Jrmf_e_ActionSheetDialogStyle);
            dialogView = LayoutInflater.from(this).inflate(R.layout.jrmf_e_dialog_select_pay_type, null);

            cardContainer = (LinearLayout) dialogView.findViewById(R.id.ll_paytype_container);
            View quitView = dialogView.findViewById(R.id.iv_quit);
            quitView.setOnClickListener(this);//关闭弹窗
            /** 生成银行卡列表 */
            populateCardList();
            // lp is the window's own attributes object, so the 300 dp height and screen width set
            // on it are applied when setAttributes below receives that same object.
            WindowManager.LayoutParams lp = payTypeDialog.getWindow().getAttributes();
            payTypeDialog.setContentView(dialogView);
            Window dialogWindow = payTypeDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            lp.height = ScreenUtil.dp2px(this, 300);
            lp.width = ScreenUtil.getScreenWidth(this);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
            // Added after populateCardList has run, so the Alipay and WeChat rows sit below the
            // card and new-card rows.
            alipayLayout = (RelativeLayout) View.inflate(context, R.layout.jrmf_e_item_select_alipay_type, null);
            weixinLayout = (RelativeLayout) View.inflate(context, R.layout.jrmf_e_item_select_weixin_type, null);
            alipaySelected = (ImageView) alipayLayout.findViewById(R.id.iv_alipay_selected);
            weixinSelected = (ImageView) weixinLayout.findViewById(R.id.iv_weixin_selected);
            cardContainer.addView(alipayLayout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));
            cardContainer.addView(weixinLayout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(context, 48));


        }
        payTypeDialog.show();


        // Set again on every call, each replacing the previous listener; both pass -1 so the
        // selected card index is kept.
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPayType(3, -1);
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPayType(2, -1);
            }
        });


    }


    /**
     * 支付方式: 2 支付宝, 3 微信, 4 新卡, 5 银行卡
     */
    private void setPayType(int type, int index) {
        // A negative index, as the Alipay, WeChat and new-card rows pass, leaves selectedIndex
        // unchanged.
        if (index >= 0) {
            selectedIndex = index;
        }
        payType = type;
        // Only types 2 and 3 change the check marks and the header icon and name; types 4 and 5
        // just store payType before the dialog closes.
        if (payType == 2) {
            weixinSelected.setVisibility(View.GONE);
            alipaySelected.setVisibility(View.VISIBLE);
            bankCardIcon.setImageResource(R.drawable.jrmf_e_ic_alipay);
            cardNameText.setText("支付宝支付");
        } else if (payType == 3) {
            weixinSelected.setVisibility(View.VISIBLE);
            alipaySelected.setVisibility(View.GONE);
            bankCardIcon.setImageResource(R.drawable.jrmf_e_ic_wx);
            cardNameText.setText("微信支付");
        }

        // Every choice closes the dialog; it already exists here, because only its own rows call
        // this method.
        payTypeDialog.dismiss();
    }

}
