/*
 * Runs the payment screen for a red envelope. It reads the wallet info, amount and envelope count
 * from the launching intent, picks a default pay method, and lets the user switch methods through
 * a popup. The pay button then sends an SMS code, routes to card binding, or submits the payment;
 * a completed entry in the grid also submits. Server replies become toasts or a left/right dialog
 * whose kind is kept in dialogType, so onLeft and onRight know what to do. Alipay results come
 * back through a Handler, unclear outcomes are settled by a status query, and payType, curorIndex
 * and trade_id are shared across all these steps.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velnetor.rplib.R;
import com.velnetor.rplib.alipay.PayResult;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BankCardModel;
import com.velnetor.rplib.http.model.PayOrderModel;
import com.velnetor.rplib.http.model.PayStatusModel;
import com.velnetor.rplib.http.model.SendCodeModel;
import com.velnetor.rplib.http.model.WalletInfoModel;
import com.velnetor.rplib.widget.BasePayTypeCheckPopWindow;
import com.velnetor.rplib.widget.LimitDialog;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.passwordview.GridPasswordView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能： 支付界面
 */
public class PayTypeActivity extends BaseActivity implements LeftAndRightDialogFragment.InputPwdErrorListener {
    public TextView envelopeNameView;
    public TextView amountView;
    public LinearLayout payTypeLayout;
    public ImageView payTypeIcon;
    public TextView payTypeNameView;
    public Button payButton;
    public GridPasswordView passwordView;
    public TextView forgetPswdView;
    public TextView pswdTipsView;
    public TextView payTitleView;
    public ImageView exitView;
    /**
     * Built once by initPopWindow on the first popup request and reused for every later request.
     */
    public BasePayTypeCheckPopWindow originPopWindow;

    /**
     * Pay method code used throughout: 0 is balance, 1 is a bound bank card confirmed by SMS code,
     * 2 is Alipay, 3 opens a pay URL in a web view, and 4 is the add-card flow.
     */
    public int payType;
    public LeftAndRightDialogFragment dialogFragment;
    public View rootView;
    //倒计时
    public MyCount countDown;

    /**
     * Set to true when payInfo lists at least one bound bank card; this picks card pay in
     * choosePayType and chooses the identity screen in the forgot-password paths.
     */
    public boolean hasNewCard;
    public int envelopesType;
    public double amount;
    public double balance;
    /**
     * Number of envelopes parsed from the "number" extra; it is used only when envelopesType is 0,
     * where the shown total is amount times count.
     */
    public int count;
    public boolean pwdVerifyRequired;
    public DialogType dialogType;
    public WalletInfoModel payInfo;
    /**
     * Null until a code send succeeds. It is then passed back on every later code send and to
     * payRedEnvelope.
     */
    public String trade_id = null;//发送验证码成功时返回的

    /**
     * Index into payInfo.myBankcards of the selected card. updatePayView sets it for pay type 1,
     * and showVerifyCodeInput reads it.
     */
    public int curorIndex = 0;
    /**
     * Lets pay type 4 show a plain pay button on its first automatic display; any later update for
     * type 4 goes straight to handleCardPay.
     */
    public boolean firstShow = true;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_pay_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //是否需要验证支付密码
        pwdVerifyRequired = getIntent().getBooleanExtra("isVailPwd", false);
        payInfo = (WalletInfoModel) getIntent().getSerializableExtra("temp");
        envelopeNameView.setText(SPManager.getInstance().getString(this, "partner_name", ""));
        // Balance and amount are parsed from strings, so the comparisons below work on doubles.
        balance = StringUtil.formatMoneyDouble(payInfo.balance);
        envelopesType = getIntent().getIntExtra("envelopestype", -1);
        count = StringUtil.formatStringInt(getIntent().getStringExtra("number"));
        amount = StringUtil.formatMoneyDouble(getIntent().getStringExtra("amount"));


        List<BankCardModel> cards = payInfo.myBankcards;
        // A null or empty card list leaves hasNewCard as it was.
        if (cards != null && cards.size() > 0) {
            hasNewCard = true;
        }

        // Types 1 and 2 carry the total in "amount", while type 0 carries a per-envelope amount,
        // so 2.00 with count 5 shows 10.00. Any other type leaves the amount text as it is.
        if (envelopesType == 2) {
            amountView.setText(StringUtil.formatMoney(amount));
        } else if (envelopesType == 1) {
            amountView.setText(StringUtil.formatMoney(amount));
        } else if (envelopesType == 0) {
            amountView.setText(StringUtil.formatMoney(amount * count));
        }
        // choosePayType reads the amount back from amountView, so it has to run after the text is
        // set above.
        updatePayView(choosePayType(), 0, false);

    }

    @Override
    public void initView() {
        // The content root is hidden while dialogs or the method popup are up, and made visible
        // again when they close.
        rootView = this.findViewById(android.R.id.content);//获取根View，便于之后PopupWindow的展示
        exitView = (ImageView) findViewById(R.id.iv_exit);
        envelopeNameView = (TextView) findViewById(R.id.tv_redenvelope_name);
        amountView = (TextView) findViewById(R.id.tv_redenvelope_amount);
        payTypeLayout = (LinearLayout) findViewById(R.id.layout_paytype);
        payTypeIcon = (ImageView) findViewById(R.id.iv_paytype_icon);
        payTypeNameView = (TextView) findViewById(R.id.tv_paytype_name);
        payButton = (Button) findViewById(R.id.btn_pay);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        pswdTipsView = (TextView) findViewById(R.id.tv_pswd_tips);
        forgetPswdView = (TextView) findViewById(R.id.tv_forget_pswd);
        payTitleView = (TextView) findViewById(R.id.tv_pay_title);
    }

    @Override
    public void initListener() {
        // Clicks on these views reach onClick(int) with the view id.
        exitView.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        forgetPswdView.setOnClickListener(this);

        //监听密码输入
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // For pay type 1 the grid holds the SMS code, not a password; submitPayment sends
                // whatever the grid holds as pwd.
                startPay();
                KeyboardUtil.hideKeyboard(PayTypeActivity.this);
            }
        });

    }

    @Override
    public void onClick(int v) {
        //退出
        if (v == R.id.iv_exit) {
            KeyboardUtil.hideKeyboard(context);
            finish();
        }
        //选择支付方式
        else if (v == R.id.layout_paytype) {
            // The double-click guard keeps a fast double tap from opening the popup twice or
            // sending two requests.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showPayTypePopup();
            }
        }
        //支付
        else if (v == R.id.btn_pay) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // Card pay first needs an SMS code, and pay type 4 checks authentication and
                // binding state; every other type goes straight to startPay.
                if (payType == 1) {
                    //发送短信验证码
                    sendVerifyCode();
                } else if (payType == 4) {
                    handleCardPay();
                } else {
                    startPay();
                }
            }
        }
        //忘记密码
        else if (v == R.id.tv_forget_pswd) {
            // The link has two roles. For balance and add-card it starts identity checking, for
            // card pay it is the resend-code link that MyCount locks during the countdown, and for
            // the other types it does nothing.
            if (payType == 0 || payType == 4) {
                if (hasNewCard) {
                    //身份认证
                    CheckAuthActivity.start(context);
                } else {
                    CheckUserInfoActivity.start(PayTypeActivity.this);
                }
                return;
            }
            if (payType == 1) {
                sendVerifyCode();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled so its ticks stop updating views after the screen is gone.
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    @Override
    public void onLeft() {
        dialogFragment.dismiss();
        if (dialogType == DialogType.PWD_ERROR) {
            rootView.setVisibility(View.VISIBLE);
            KeyboardUtil.popInputMethod(passwordView.getEditText());
        } else if (dialogType == DialogType.AUTH || dialogType == DialogType.BIND_CARD) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("onNewIntent");
        // initData reads getIntent(), so the new intent is stored first.
        setIntent(intent);
        // Re-runs initData on the new extras, which recomputes the amount and the default pay
        // method.
        initData(intent.getExtras());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When mOnRestore is set, the envelope id and type are stored under keys prefixed with
        // userid, and the screen closes instead of resuming the payment.
        if (mOnRestore) {
            SPManager.getInstance().putString(context, userid + "jrmfQueryRpId", payInfo.envelopeId);
            SPManager.getInstance().putInt(context, userid + "jrmfQueryRpType", envelopesType);
            finish();
        }
    }

    @Override
    public void onRight() {
        if (dialogType == DialogType.PWD_ERROR) {
            if (hasNewCard) {
                //身份认证
                Intent intent = new Intent(context, CheckAuthActivity.class);
                context.startActivity(intent);
            } else {
                CheckUserInfoActivity.start(context);
            }

            dialogFragment.dismiss();
            finish();
        } else if (dialogType == DialogType.AUTH) {
            // 自行设置支付密码
            SettingPswdActivity.start(context, payInfo.isComplete, payInfo.isAuthentication);
            dialogFragment.dismiss();
            finish();
        } else if (dialogType == DialogType.BIND_CARD) {
            //绑卡
            AddCardActivity.start(context, payInfo.realName);
            dialogFragment.dismiss();
            finish();
        } else if (dialogType == DialogType.NOT_PAY_RESULT) {
            rootView.setVisibility(View.VISIBLE);
            dialogFragment.dismiss();
            // Passing true makes an unpaid status show a toast, because the user asked for this
            // check.
            queryPayResult(true);
        }
    }

    /**
     * If isAuthentication is 1 it goes to binding. Otherwise, if isComplete is 1 and hasPwd is 1,
     * it opens password input in place; if isComplete is 1 without a password it goes to binding;
     * in any other case it opens certification. Each redirect closes this screen.
     */
    private void handleCardPay() {
        if (payInfo.isAuthentication == 1) {
            AddCardActivity.start(context, payInfo.realName);
            finish();
        } else if (payInfo.isComplete == 1) {
            if (payInfo.hasPwd == 1) {
                setInputVisible(true);
                Drawable iconDrawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_card);
                String payTypeName = getString(R.string.add_card_pay);

                pswdTipsView.setText(getString(R.string.input_pwd));
                forgetPswdView.setClickable(true);
                forgetPswdView.setText(getString(R.string.forget_pwd));
                payTitleView.setText(getString(R.string.input_pwd));

                payTypeIcon.setImageDrawable(iconDrawable);
                payTypeNameView.setText(payTypeName);
            } else {
                AddCardActivity.start(context, payInfo.realName);
                finish();
            }

        } else {
            Intent intent = new Intent(PayTypeActivity.this, CertificationActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 选择支付方式
     */
    private int choosePayType() {
        // Compares the amount as shown, which is already multiplied for type 0, and this local
        // shadows the field. With balance 8.00 and 10.00 shown, it picks card pay if a card is
        // bound, else Alipay if isSupportAliPay is "1", else type 3 if isSupportWeChatPay is "1",
        // else add-card.
        double amount = StringUtil.formatMoneyDouble(amountView.getText().toString().trim());
        // A balance that exactly equals the amount counts as enough.
        if (amount <= balance) {
            payType = 0;

        } else {
            if (hasNewCard) {
                payType = 1;
            } else {
                if ("1".equals(payInfo.isSupportAliPay)) {//显示支付宝支付
                    payType = 2;
                } else if ("1".equals(payInfo.isSupportWeChatPay)) {
                    payType = 3;
                } else {
                    payType = 4;
                }
            }
        }
        return payType;
    }

    /*---------------------------------Http Requst----------------------------------------*/

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        KeyboardUtil.hideKeyboard(this);
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        // The button tag holds the selected card number, set in updatePayView only for pay type 1.
        // trade_id is null on the first send.
        HttpManager.jdpaySign(context, false, userid, thirdToken, payInfo.envelopeId,
                (String) payButton.getTag(), trade_id, new OkHttpModelCallBack<SendCodeModel>() {
                    @Override
                    public void onFail(String errMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // An error message of exactly "timeout" gets its own text; every other
                        // failure shows the generic network error.
                        ToastUtil.showToast(context, ("timeout".equals(errMsg) ? getString(R.string.jrmf_send_code_time_out) : getString(R.string.network_error)));
                    }

                    @Override
                    public void onSuccess(SendCodeModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (model.isSuccess()) {
                            trade_id = model.trade_id;
                            ToastUtil.showLongToast(context, getString(R.string.verify_code_suss));

                            // The old timer is cancelled first so two timers do not both rewrite
                            // the resend link.
                            if (countDown != null) {
                                countDown.cancel();
                                countDown = null;
                            }
                            // Sixty seconds with one tick per second; MyCount locks the resend
                            // link until the time runs out.
                            countDown = new MyCount(60000, 1000);
                            countDown.start();

                            showVerifyCodeInput();
                            KeyboardUtil.popInputMethod(passwordView.getEditText());
                        } else {
                            ToastUtil.showToast(context, model.respmsg);
                        }
                    }
                });
    }

    /**
     * 开始支付
     */
    private void startPay() {
        // Balance pay with bSetPwd "1" goes to password setup with arguments 0 and 1 and closes
        // this screen. With verification required it submits, and otherwise it asks for identity
        // setup through the AUTH dialog. Other types always submit.
        if (payType == 0) {
            if ("1".equals(payInfo.bSetPwd)) {
                SettingPswdActivity.start(this, 0, 1);
                finish();
            } else if (pwdVerifyRequired) {
                LogUtil.e("tag", "有支付密码");
                submitPayment();
            } else {
                showDialog(false, "", DialogType.AUTH);
            }

        } else {
            submitPayment();
        }
    }

    /**
     * 调用支付
     */
    private void submitPayment() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this, false);
        // The request carries the values read at this moment, while the callbacks below read the
        // payType field again when the reply arrives.
        int payType_ = payType;
        String envelopeId = payInfo.envelopeId;
        // The tag is null unless card pay is selected, and pwd is the grid content: a password, an
        // SMS code, or empty.
        String bankCardNo = (String) payButton.getTag();
        String pwd = passwordView.getPassWord();
        HttpManager.payRedEnvelope(context, userid, thirdToken,
                payType_, envelopeId, bankCardNo, pwd, trade_id, new OkHttpModelCallBack<PayOrderModel>() {
                    @Override
                    public void onFail(String errMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // Only balance and card payments treat a timeout as an unknown outcome and
                        // offer the retry dialog; other types just show the error.
                        if (payType == 0 || payType == 1) {
                            //超时需重新查询是否支付成功
                            if ("timeout".equals(errMsg)) {
                                showDialog(false, getString(R.string.jrmf_rp_not_result), DialogType.NOT_PAY_RESULT);
                            } else {
                                ToastUtil.showToast(context, errMsg);
                            }
                        } else {
                            ToastUtil.showToast(context, errMsg);
                        }
                    }

                    @Override
                    public void onSuccess(PayOrderModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // The grid is cleared on every reply, so a retry always starts from empty
                        // input.
                        passwordView.clearPassword();
                        if (model.isSuccess()) {
                            // For add-card, success means the server checked the account:
                            // hasCompInfo "1" goes to binding with the returned name, and anything
                            // else goes to certification.
                            if (payType == 4) {
                                //绑卡模块认证
                                if ("1".equals(model.hasCompInfo)) {
                                    //完成认证，绑卡
                                    AddCardActivity.start(context, model.realName);
                                } else {
                                    //未完成认证
                                    Intent intent = new Intent(PayTypeActivity.this,
                                            CertificationActivity.class);
                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                if (payType == 2) {//支付宝支付
                                    startAlipay(model.paramStr);
                                } else if (payType == 3) {//微信支付
                                    WebViewActivity.start(context, model.payUrl);
                                } else {//余额和银行卡
                                    onPaySuccess(false);
                                }
                            }
                        } else {
                            // R0012 and TP010 both open the password-error dialog. TP010 passes
                            // true, which changes the left label from retry to confirm. R0015
                            // shows LimitDialog with limitMoney, ER035 offers a status retry,
                            // U0049 asks to bind a card, and any other code, ER011 included, shows
                            // respmsg.
                            if (model.respstat != null && model.respstat.equals("R0012")) {

                                showDialog(false, model.respmsg, DialogType.PWD_ERROR);
                            }
                            //达到错误次数
                            else if (model.respstat != null && model.respstat.equals("TP010")) {
                                showDialog(true, model.respmsg, DialogType.PWD_ERROR);
                            } else if ("ER011".equals(model.respstat)) {
                                ToastUtil.showToast(context, model.respmsg);
                            } else if (model.respstat != null && model.respstat.equals("R0015")) { //充值限制
                                new LimitDialog(context, model.limitMoney).show();
                            } else if ("ER035".equals(model.respstat)) { //超时需重新查询是否支付成功
                                showDialog(false, getString(R.string.jrmf_rp_not_result), DialogType.NOT_PAY_RESULT);
                            } else if ("U0049".equals(model.respstat)) { //提示绑卡
                                showDialog(false, "", DialogType.BIND_CARD);
                            } else {
                                ToastUtil.showToast(context, model.respmsg);
                            }
                        }
                    }
                });
    }

    /**
     * dialogType is stored before the dialog is built because onLeft and onRight branch on it.
     * flag only matters for PWD_ERROR, and all four DialogType values are handled, so
     * dialogFragment is assigned for every call.
     */
    private void showDialog(boolean flag, String tips, DialogType dialogType) {
        this.dialogType = dialogType;
        rootView.setVisibility(View.INVISIBLE);
        if (this.dialogType == DialogType.PWD_ERROR) {
            dialogFragment = DialogDisplay.getInstance()
                    .dialogLeftAndRight(tips, flag ? getString(R.string.jrmf_confirm) :
                                    getString(R.string.jrmf_retry),
                            getString(R.string.jrmf_rp_reset_pwd), this);
        } else if (this.dialogType == DialogType.AUTH) {
            dialogFragment = DialogDisplay.getInstance().setCanceledOnTouchOutside(false)
                    .dialogLeftAndRight(getString(R.string.jrmf_rp_identity_table),
                            getString(R.string.jrmf_rp_identity_left),
                            getString(R.string.jrmf_rp_identity_right), this);
        } else if (this.dialogType == DialogType.NOT_PAY_RESULT) {
            dialogFragment = DialogDisplay.getInstance().setCanceledOnTouchOutside(false)
                    .dialogLeftAndRight(tips,
                            getString(R.string.jrmf_rp_identity_left),
                            getString(R.string.jrmf_retry), this);
        } else if (this.dialogType == DialogType.BIND_CARD) {
            dialogFragment = DialogDisplay.getInstance().setCanceledOnTouchOutside(false)
                    .dialogLeftAndRight(getString(R.string.jrmf_rp_bind_card_tip),
                            getString(R.string.jrmf_rp_identity_left),
                            getString(R.string.jrmf_rp_bind_card), this);
        }
        // With cancel turned off, only the two buttons can close the dialog, so onLeft or onRight
        // always runs.
        dialogFragment.setCancelable(false);
        // Allowing state loss lets the dialog show from a network callback that may arrive after
        // the activity state has been saved.
        dialogFragment.showAllowingStateLoss(getFragmentManager());
    }

    //支付宝回调
    public Handler mHandler = new MyHandler(this);

    private class MyHandler extends Handler {
        /**
         * The activity is held weakly, and each branch below checks for null before it acts.
         */
        public WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayTypeActivity payActivity = (PayTypeActivity) reference.get();
                    PayResult aliPayResult = new PayResult((String) msg.obj);
                    String resultStatus = aliPayResult.getResultStatus();

                    // Status 9000 counts as paid, 8000 and 6004 query the status quietly with
                    // false, and any other status shows the result message as a toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        if (payActivity != null) {
                            onPaySuccess(false);
                        }
                    } else {
                        // "8000"和"6004"时支付结果待确认，需查询支付状态
                        if (TextUtils.equals(resultStatus, "8000")) {
                            if (payActivity != null) {
                                queryPayResult(false);
                            }
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            if (payActivity != null) {
                                queryPayResult(false);
                            }
                        } else {
                            // 其他值就可以判断为支付失败
                            if (payActivity != null) {
                                ToastUtil.showToast(payActivity, aliPayResult.getResultMessage());
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void startAlipay(final String paramStr) {
        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread and its
        // result string is handed back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                PayTask alipay = new PayTask(PayTypeActivity.this);

                String result = alipay.pay(paramStr, true);

                // what = 1 is the only case MyHandler handles.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 倒计时
     */
    public class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (payType == 1) {
                // Whole seconds are left after integer division, so 45999 ms shows 45.
                forgetPswdView.setText(millisUntilFinished / 1000 + "秒后重试");
                forgetPswdView.setClickable(false);
            }
        }

        @Override
        public void onFinish() {
            if (payType == 1) {
                forgetPswdView.setText(getString(R.string.re_send_code));
                forgetPswdView.setClickable(true);
            }
        }
    }

    /**
     * A new listener is set on the reused popup for each call. Picking a method updates payType
     * and the view, and dismissing the popup shows the screen again.
     */
    private void showPayTypePopup() {
        KeyboardUtil.hideKeyboard(this);
        // 弹出选择支付方式的界面
        initPopWindow();
        originPopWindow.setOnClickListener(new BasePayTypeCheckPopWindow.OnClickListener() {
            @Override
            public void onClick(int payType, int curorIndex) {
                PayTypeActivity.this.payType = payType;
                updatePayView(payType, curorIndex, true);
            }

            @Override
            public void onDismisss() {
                rootView.setVisibility(View.VISIBLE);
            }

        });

        rootView.setVisibility(View.INVISIBLE);
        originPopWindow.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.CENTER, 0, 0);
    }


    /**
     * enough uses the same amount rule as the display, so for type 0 it compares the balance with
     * amount times count. It is computed only when the popup is first created.
     */
    private void initPopWindow() {
        boolean enough = false;
        if (envelopesType == 2) {
            enough = balance >= amount;
        } else if (envelopesType == 1) {
            enough = balance >= amount;
        } else if (envelopesType == 0) {
            enough = balance >= amount * count;
        }

        if (originPopWindow == null) {
            originPopWindow = new BasePayTypeCheckPopWindow(this, payInfo, payInfo.balance, enough);
        }
    }

    private void queryEnvelopeStatus() {
        // Passing null as the callback means the reply is not handled here.
        HttpManager.queryRedPayStatus(context, userid, thirdToken, payInfo.envelopeId, null);
    }


    private void showVerifyCodeInput() {
        setInputVisible(true);
        // Expects an 11-character number and masks its middle four, so 12345678901 becomes
        // 123****8901.
        String mobileNo = payInfo.myBankcards.get(curorIndex).mobileNo;
        String hideMobileNo = mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, 11);
        // The string resource holds a {phonenum} placeholder that is replaced with the masked
        // number.
        String tips = getString(R.string.input_verify_code).replace("{phonenum}", hideMobileNo);
        pswdTipsView.setText(tips);
        forgetPswdView.setText(getString(R.string.send_code));
        payTitleView.setText(getString(R.string.input_verify_code_title));
    }

    /**
     * Every call resets the grid, shows the root view and clears the card-number tag before the
     * per-type setup, so nothing left over from the last method carries into the next.
     */
    private void updatePayView(int payType, int curorIndex, boolean reSelect) {
        passwordView.setPasswordVisibility(false);
        passwordView.clearPassword();
        rootView.setVisibility(View.VISIBLE);
        payButton.setTag(null);
        if (payType == 4) {
            if (firstShow && !reSelect) {
                setInputVisible(false);
                Drawable iconDrawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_card);
                String payTypeName = getString(R.string.add_card_pay);
                payTypeIcon.setImageDrawable(iconDrawable);
                payTypeNameView.setText(payTypeName);
            } else {
                handleCardPay();
            }
            firstShow = false;
            return;
        }

        if (payType == 1) {
            // Card pay turns visibility on; the false at the top resets it for every other type.
            // The input stays hidden until a code is sent.
            passwordView.setPasswordVisibility(true);
            payTitleView.setText(getString(R.string.please_pay));

            setInputVisible(false);

            this.curorIndex = curorIndex;
            // The card number stored in the tag is read later by sendVerifyCode and submitPayment.
            payButton.setTag(payInfo.myBankcards.get(this.curorIndex).bankCardNo);
            String payTypeName = payInfo.myBankcards.get(this.curorIndex).bankName + "(" +
                    payInfo.myBankcards.get(this.curorIndex).bankCardNoDesc + ")";
            payTypeNameView.setText(payTypeName);

            ImageLoadUtil.getInstance().loadImage(payTypeIcon, payInfo.myBankcards
                    .get(this.curorIndex).logo_url);
            return;
        }

        // The input grid shows only when verification is required and the method is not 2 or 3,
        // which pay through Alipay or a pay URL.
        if (pwdVerifyRequired && (payType != 2 && payType != 3 )) {
            setInputVisible(true);
        } else {
            setInputVisible(false);
        }

        String payTypeName = "";
        Drawable iconDrawable = null;
        // Only balance pay sets the tips and forgot-password texts here, since for it the grid
        // holds a password.
        if (payType == 0) {//余额
            iconDrawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_charge);
            payTypeName = "零钱（" + "余额 ¥  " + StringUtil
                    .formatMoney(balance) + "）";

            pswdTipsView.setText(getString(R.string.input_pwd));
            forgetPswdView.setClickable(true);
            forgetPswdView.setText(getString(R.string.forget_pwd));
            if (pwdVerifyRequired) {
                payTitleView.setText(getString(R.string.input_pwd));
            } else {
                payTitleView.setText(getString(R.string.please_pay));
            }
        } else if (payType == 3) {//微信支付
            iconDrawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_wx);
            payTitleView.setText(getString(R.string.please_pay));
            payTypeName = "微信支付";
        } else if (payType == 2) {//支付宝支付
            iconDrawable = getResources().getDrawable(R.drawable.jrmf_rp_ic_alipay);
            payTypeName = getString(R.string.alipay);
            payTitleView.setText(getString(R.string.please_pay));
        }
        payTypeIcon.setImageDrawable(iconDrawable);
        payTypeNameView.setText(payTypeName);
    }

    /**
     * 查询支付状态
     */
    private void queryPayResult(final boolean showNotPayTip) {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this, false);
        HttpManager.queryRedPayStatus(context, userid, thirdToken, payInfo.envelopeId, new
                OkHttpModelCallBack<PayStatusModel>() {
                    @Override
                    public void onFail(String errMsg) {
                        //状态未知时，需显示未到账界面
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        showDialog(false, getString(R.string.jrmf_rp_not_result), DialogType
                                .NOT_PAY_RESULT);
                    }

                    @Override
                    public void onSuccess(PayStatusModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (model.isSuccess()) {
                            if (model.payStatus == 1) { //已支付
                                onPaySuccess(true);
                            } else if (model.payStatus == 2) { //未支付
                                //用于主动查询
                                if (showNotPayTip) {
                                    ToastUtil.showToast(context, getString(R.string
                                            .jrmf_rp_not_pay));
                                }

                            } else {//其他状态等同于失败
                                showDialog(false, getString(R.string.jrmf_rp_not_result),
                                        DialogType.NOT_PAY_RESULT);
                            }
                        } else {
                            showDialog(false, getString(R.string.jrmf_rp_not_result),
                                    DialogType.NOT_PAY_RESULT);
                        }
                    }
                });
    }


    /**
     * 显示、隐藏密码键盘
     */
    private void setInputVisible(boolean flag) {
        // true hides the pay button and shows the grid, tips and link with the keyboard; false
        // does the reverse and hides the keyboard.
        if (flag) {
            payButton.setVisibility(View.GONE);
            passwordView.setFocusable(true);
            passwordView.setEnabled(true);
            passwordView.setVisibility(View.VISIBLE);
            pswdTipsView.setVisibility(View.VISIBLE);
            forgetPswdView.setVisibility(View.VISIBLE);
            KeyboardUtil.popInputMethod(passwordView.getEditText());
        } else {
            payButton.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.GONE);
            passwordView.setFocusable(false);
            passwordView.setEnabled(false);
            pswdTipsView.setVisibility(View.GONE);
            forgetPswdView.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(this);
        }
    }


    /**
     * The kind of the open left/right dialog; it sets the button labels in showDialog and the
     * actions in onLeft and onRight.
     */
    enum DialogType {PWD_ERROR, AUTH, NOT_PAY_RESULT, BIND_CARD}


    /**
     * 支付成功
     */
    public void onPaySuccess(boolean isQuery) {
        // isQuery is true when a status query has already confirmed payment, so the envelope
        // status query is skipped.
        if (!isQuery) {
            queryEnvelopeStatus();
        }
        if (mOnRestore) {
            SPManager.getInstance().putString(context, userid + "jrmfQueryRpId", payInfo.envelopeId);
            SPManager.getInstance().putInt(context, userid + "jrmfQueryRpType", envelopesType);
            finish();
        } else {
            finish();
            // 100 ms after this screen finishes, the group and single send screens are looked up
            // and each one found is finished with the envelope id.
            exitView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SendGroupEnvelopesActivity groupActivity =
                            CusActivityManager.getInstance().findActivity
                                    (SendGroupEnvelopesActivity.class);
                    if (groupActivity != null) {
                        groupActivity.finishWithResult(payInfo.envelopeId);
                    }
                    SendSingleEnvelopesActivity singleActivity =
                            CusActivityManager.getInstance().findActivity
                                    (SendSingleEnvelopesActivity.class);
                    if (singleActivity != null) {
                        singleActivity.finishWithSingleResult(payInfo.envelopeId);
                    }
                }
            }, 100);
        }

    }
}
