/*
 * Runs the payment page for one wallet order. It reads the order from the launch bundle, picks a
 * default payment method, and lets the user switch methods through a popup. Depending on the
 * method, payment starts when the password or SMS code entry is complete, or when the pay button
 * is pressed. submitPayment sends the request; an Alipay result comes back through MyHandler, and
 * WeChat opens a web page. Unclear outcomes are settled by refreshPayStatus. Errors open a
 * two-button dialog whose kind is kept in dialogType so onLeft and onRight can act on it, and
 * finishWithResult hands the order number and a status code back to the caller.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ThreadUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.alipay.PayResult2;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.PayModel;
import com.velnetor.walletpaylib.model.PayStatusModel;
import com.velnetor.walletpaylib.model.SmsCodeModel;
import com.velnetor.walletpaylib.model.WalletModel;
import com.velnetor.walletpaylib.widget.BasePayTypeCheckPopWindow;
import com.velnetor.walletpaylib.widget.LimitDialog;

import java.lang.ref.WeakReference;

/**
 * Pay type codes used throughout: 0 is balance (零钱), 2 is Alipay, 3 is WeChat, 4 is paying by
 * adding a new bank card, and 5 is a bound bank card confirmed by SMS code. The dialog listener
 * interface supplies the onLeft and onRight callbacks.
 */
public class PayTypeActivity extends BaseActivity implements LeftAndRightDialogFragment.InputPwdErrorListener {

    /**
     * 支付标题
     */
    private TextView payTitle;
    /**
     * 关闭按钮
     */
    private ImageView exitIcon;
    /**
     * 商品名称
     */
    private TextView goodsNameText;
    /**
     * 支付金额
     */
    private TextView amountText;
    /**
     * 支付方式
     */
    private LinearLayout payTypeLayout;
    /**
     * 支付方式图标
     */
    private ImageView payTypeIcon;
    /**
     * 支付方式名称
     */
    private TextView payTypeNameText;
    /**
     * 支付按钮
     */
    private Button payButton;
    /**
     * 输入支付密码
     */
    private GridPasswordView passwordView;
    /**
     * 密码提示
     */
    private TextView passwordTips;
    /**
     * 忘记密码
     */
    private TextView forgetPasswordText;
    /**
     * 弹出支付方式的popwindow
     */
    private BasePayTypeCheckPopWindow payTypePopWindow;

    /**
     * 是否有银行卡
     */
    private boolean hasBankCards = false;
    /**
     * 是否设置支付密码
     */
    private boolean hasPassword = false;
    /**
     * 选择的支付方式
     */
    private int payType;
    /**
     * 余额(数值形式)
     */
    private double balance;
    /**
     * 订单总金额
     */
    private double totalAmount;
    /**
     * 订单对象
     */
    private WalletModel orderInfo;

    /**
     * Created on the thread that constructs the activity, so the Alipay result posted from the
     * worker thread in startAlipay is handled on the UI thread.
     */
    private Handler handler = new MyHandler(PayTypeActivity.this);
    /**
     * 倒计时按钮对象
     */
    private MyCount countDownTimer;
    /**
     * 用于储存tradeId(重发验证码时使用)
     */
    private String tradeId = null;
    /**
     * 验证码是否已经发送
     */
    private boolean codeSent = false;
    /**
     * 外层View
     */
    private View contentView;
    /**
     * 是否为企业账户
     */
    private boolean companyAccount;
    /**
     * 平台订单号
     */
    private String orderNum;
    /**
     * 弹框提示
     */
    private LeftAndRightDialogFragment dialogFragment;
    /**
     * 弹框提示类型
     */
    private DialogType dialogType;
    /**
     * 弹框类型
     */
    enum DialogType {
        /**
         * 密码错误弹框
         */
        PWD_ERROR,
        /**
         * 支付结果弹窗
         */
        NOT_PAY_RESULT,
        /**
         * 绑定银行卡
         */
        BIND_CARD,
    }


    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_pay_type;
    }

    @Override
    public void initData(Bundle data) {
        if (null != data) {
            // A bundle built by startForResult carries key 1 and no order object, so such a launch
            // returns ER016 right away without showing the page.
            int from = data.getInt("key", 0);
            if (from == 1) {
                finishWithResult("ER016", false);
                return;
            }

            orderNum = data.getString("orderNum");
            orderInfo = (WalletModel) data.getSerializable("temp");
            goodsNameText.setText(data.getString("goodsName"));
            // The amount string is shown as is, but it is also parsed to a double so
            // computePayType and the popup can compare it with the balance.
            totalAmount = StringUtil.formatMoneyDouble(data.getString("amount"));
            amountText.setText(data.getString("amount"));
            // The company-account flag changes the default method, whether a password must be set
            // before balance payment, and whether the forgot-password link is shown.
            companyAccount = SPManager.getInstance().getBoolean(context, "company_account_type", false);
        }

        //判断是否绑定过银行卡
        if (null != orderInfo.myBankcards && orderInfo.myBankcards.size() > 0) {
            hasBankCards = true;
        }
        //判断是否设置过密码
        hasPassword = orderInfo.isVailPwd == 1;
        //格式化余额字符串
        balance = StringUtil.formatMoneyDouble(orderInfo.balance);
        // 计算默认支付方式
        payType = computePayType();
        // computePayType relies on hasBankCards, hasPassword, balance, totalAmount and
        // companyAccount, so it must run after they are set. Position 0 is passed, so the first
        // bound card is used when the default is type 5.
        switchPayType(payType, 0);

    }

    @Override
    public void initListener() {
        exitIcon.setOnClickListener(this);
        payTypeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        // Finishing the password or code entry is what submits the payment for types 0 and 5,
        // because setPasswordMode hides the pay button in those modes.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                KeyboardUtil.hideKeyboard(PayTypeActivity.this);
                onPayClick();
            }
        });
    }

    @Override
    public void initView() {
        // Stops a touch outside the window from closing the page, so it only ends through
        // finishWithResult or one of the explicit navigations.
        this.setFinishOnTouchOutside(false);
        // The whole content root is hidden while the method popup or a result dialog is showing,
        // and made visible again when they close.
        contentView = findViewById(android.R.id.content);
        exitIcon = (ImageView) findViewById(R.id.iv_exit);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        amountText = (TextView) findViewById(R.id.tv_pay_amount);
        payTypeLayout = (LinearLayout) findViewById(R.id.layout_paytype);
        payTypeIcon = (ImageView) findViewById(R.id.iv_paytype_icon);
        payTypeNameText = (TextView) findViewById(R.id.tv_paytype_name);
        payButton = (Button) findViewById(R.id.btn_pay);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        passwordTips = (TextView) findViewById(R.id.tv_pswd_tips);
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_pswd);
        payTitle = (TextView) findViewById(R.id.tv_pay_title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {
            // Closing counts as a cancel and returns status 0001.
            finishWithResult("0001", false);
        } else if (id == R.id.layout_paytype) {
            showPayTypePopup();
        } else if (id == R.id.btn_pay) {
            onPayClick();
        } else if (id == R.id.tv_forget_pswd) {
            // The same link serves as send or resend SMS code. In balance mode it is emptied and
            // made unclickable by switchPayType.
            requestSendCode();
        }
    }

    /**
     * 按钮点击
     */
    private void onPayClick() {
        // 零钱支付
        if (payType == 0) {
            // Company accounts skip the real-name check and only need a transaction password.
            // Without one, the user is sent to set it and this page closes.
            if (companyAccount) {
                if (!hasPassword) {
                    //请设置交易密码
                    SetPwdActivity.start(context, SetPwdState.COMPANY);
                    finish();
                } else {
                    submitPayment();
                }
            } else {
                // Personal accounts must be verified (isComplete == 1) before a balance payment.
                // If not, certification opens and this page stays open behind it.
                if (orderInfo.isComplete == 1) {
                    if (!hasPassword) {
                        //设置密码
                        SetPwdActivity.start(context, SetPwdState.NORMAL);
                        finish();
                        return;
                    } else {
                        submitPayment();
                        return;
                    }
                } else {
                    //去实名认证
                    CertificationActivity.start(this);
                }

            }
        } else if (payType == 4) {
            // 绑定银行卡支付
            AddCardActivity.start(context);
            finish();
        } else {
            // Types 2, 3 and 5 are submitted directly. Type 5 sends the SMS code typed into the
            // password view.
            submitPayment();
        }
    }

    /**
     * 去倒计时
     */
    public class MyCount extends CountDownTimer {
        /**
         * Started by requestSendCode as 60000 ms with 1000 ms ticks. For example, 59400 ms left
         * shows "59秒后重试" because of integer division.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Updates only while the card method is selected. After switching away the timer keeps
            // running, but it no longer touches the link text.
            if (payType == 5) {
                forgetPasswordText.setText(getString(R.string.jrmf_wp_re_send_code));
                forgetPasswordText.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (payType == 5) {
                forgetPasswordText.setText(millisUntilFinished / 1000 + "秒后重试");
                forgetPasswordText.setClickable(false);
            }
        }
    }

    /**
     * 发送验证码
     */
    private void requestSendCode() {
        KeyboardUtil.hideKeyboard(this);
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
        // The card number was stored as the pay button tag by switchPayType for type 5. For other
        // types the tag is null.
        String cardNo = (String) payButton.getTag();
        // tradeId is null on the first request and reuses the previous trade id on a resend.
        HttpManager.jdPaySign(context, userToken, orderInfo.mfOrderNo, cardNo, tradeId, new OkHttpModelCallBack<SmsCodeModel>() {
            @Override
            public void onSuccess(SmsCodeModel smsCodeModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (smsCodeModel.isSuc()) {
                    // codeSent stops switchPayType from sending another code automatically when
                    // the card method is selected again. Later codes must be requested through the
                    // resend link.
                    codeSent = true;
                    tradeId = smsCodeModel.trade_id;
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_verify_code_suss));
                    countDownTimer = new MyCount(60000, 1000);
                    countDownTimer.start();
                } else {
                    ToastUtil.showToast(context, smsCodeModel.respmsg);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if ("timeout".equals(errorMsg)) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_send_code_time_out));
                } else {
                    ToastUtil.showToast(context, errorMsg);
                }
            }
        });
    }

    /**
     * 支付/提交支付请求
     */
    private void submitPayment() {
        // Balance payments send the entered password and card payments send the SMS code, both
        // taken from the same view. tradeId stays null unless an SMS code was requested
        // successfully.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this, false);
        HttpManager.pay(context, orderInfo.userToken, payType, orderInfo.mfOrderNo,
                passwordView.getPassWord(), tradeId, passwordView.getPassWord(),
                JrmfClient.getPartnerid(),
                new OkHttpModelCallBack<PayModel>() {
                    @Override
                    public void onSuccess(PayModel data) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // Cleared on every response so the next attempt starts with empty input.
                        passwordView.clearPassword();
                        if (data.isSuc()) {
                            if (payType == 2) {
                                // A successful response only means the order was created for
                                // Alipay and WeChat. The real result comes later through MyHandler
                                // or the web page.
                                startAlipay(data.paramStr);
                            } else if (payType == 3) {
                                WebViewActivity.start(context, data.payUrl);
                            } else {
                                finishWithResult("0000", false);
                            }
                        } else {
                            // R0012 and TP010 both open the password error dialog. TP010 labels
                            // the left button as confirm instead of retry.
                            if (data.respstat != null && data.respstat.equals("R0012")) {
                                showDialogOf(false, data.respmsg, DialogType.PWD_ERROR);
                            } else if (data.respstat != null && data.respstat.equals("TP010")) {
                                showDialogOf(true, data.respmsg, DialogType.PWD_ERROR);
                            } else if ("ER035".equals(data.respstat)) {
                                // ER035 leaves the outcome unknown, so the dialog lets the user
                                // query the status again.
                                showDialogOf(false, getString(R.string.jrmf_wp_not_result), DialogType.NOT_PAY_RESULT);
                            } else if (data.respstat != null && data.respstat.equals("R0015")) {
                                // R0015 shows the limit amount returned with the response.
                                new LimitDialog(PayTypeActivity.this, data.limitMoney).show();
                            } else if ("U0049".equals(data.respstat)) {
                                // 单笔申请金额校验失败,需要绑定银行卡
                                showDialogOf(false, "", DialogType.BIND_CARD);
                            } else {
                                ToastUtil.showToast(context, data.respmsg);
                            }

                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        passwordView.clearPassword();
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // For balance and card payments, a timeout leaves the outcome unknown, so
                        // the status dialog is shown instead of a plain error toast.
                        if (payType == 0 || payType == 5) {
                            if ("timeout".equals(errorMsg)) {
                                showDialogOf(false, getString(R.string.jrmf_wp_not_result), DialogType.NOT_PAY_RESULT);
                            } else {
                                ToastUtil.showToast(context, errorMsg);
                            }
                        } else {
                            ToastUtil.showToast(context, errorMsg);
                        }
                    }
                });
    }

    /**
     * 支付方式点击触发事件
     */
    private void showPayTypePopup() {
        KeyboardUtil.hideKeyboard(this);
        if (payTypePopWindow == null) {
            // The popup is built once and reused. The balance-sufficient flag is computed only at
            // that first creation.
            payTypePopWindow = new BasePayTypeCheckPopWindow(this, orderInfo, orderInfo.balance, balance >= totalAmount);
            payTypePopWindow.setOnClickListener(new BasePayTypeCheckPopWindow.OnClickListener() {
                @Override
                public void onClick(int payType, int position) {
                    // The field is updated before branching, so later calls see the new method
                    // even when the page finishes for type 4.
                    PayTypeActivity.this.payType = payType;
                    if (payType == 4) { // 绑定银行卡
                        AddCardActivity.start(context);
                        finish();
                    } else {
                        switchPayType(payType, position); // 改变支付方式
                    }
                }

                @Override
                public void onDismisss() {
                    contentView.setVisibility(View.VISIBLE);
                }
            });
        }

        // Hidden while the popup is up. onDismisss makes the content visible again.
        contentView.setVisibility(View.INVISIBLE);
        payTypePopWindow.showAtLocation((View) findViewById(R.id.rootLayout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 切换支付方式
     *
     * @param payType 支付方式
     * @param pos     选中银行卡的位置
     */
    private void switchPayType(int payType, int pos) {
        // Resets the shared input state on every switch: the entered text, and the card tag used
        // by requestSendCode.
        contentView.setVisibility(View.VISIBLE);
        // 清空密码
        passwordView.clearPassword();
        payButton.setTag(null);
        String showTitle = "";
        Drawable drawable = null;
        //零钱支付
        if (payType == 0) {
            passwordView.setPasswordVisibility(false);
            drawable = getResources().getDrawable(R.drawable.jrmf_wp_ic_charge);
            showTitle = "零钱（余额 ¥  " + orderInfo.balance + "）";
            passwordTips.setText(getString(R.string.jrmf_wp_input_pwd));
            forgetPasswordText.setText("");
            forgetPasswordText.setClickable(false);
            if (hasPassword) {
                setPasswordMode(true);
                payTitle.setText(getString(R.string.jrmf_wp_input_pwd));
            } else {
                setPasswordMode(false);
                payTitle.setText(getString(R.string.jrmf_wp_please_pay));
            }

        }
        //智能付款
        else if (payType == 5) {
            setPasswordMode(true);
            passwordView.setPasswordVisibility(true);
            this.payType = 5;
            // pos indexes orderInfo.myBankcards and must be within its size.
            String cardNo = orderInfo.myBankcards.get(pos).bankCardNo;
            payButton.setTag(cardNo);
            showTitle = orderInfo.myBankcards.get(pos).bankName + "(" + orderInfo.myBankcards.get(pos).bankCardNoDesc + ")";
            String mobile = orderInfo.myBankcards.get(pos).mobileNo;
            // Needs at least 11 characters. For an 11-digit number the first three and last four
            // digits stay visible and the middle four become asterisks.
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            ImageLoadUtil.getInstance().loadImage(payTypeIcon, orderInfo.myBankcards.get(pos).logo_url);
            passwordTips.setText(getString(R.string.jrmf_wp_input_verify_code)
                    .replace("{phonenum}", mobile));
            forgetPasswordText.setText(getString(R.string.jrmf_wp_send_code));
            forgetPasswordText.setClickable(true);
            // Sends a code automatically only the first time the card method is chosen.
            if (!codeSent) {
                requestSendCode();
            }

            payTitle.setText(getString(R.string.jrmf_wp_input_verify_code_title));
        }
        // 绑定银行卡支付
        else if (payType == 4) {
            setPasswordMode(false);
            drawable = getResources().getDrawable(R.drawable.jrmf_wp_ic_card);
            showTitle = getString(R.string.jrmf_wp_add_card_pay);
            payTitle.setText(getString(R.string.jrmf_wp_please_pay));
        }
        // 支付宝支付
        else if (payType == 2) {
            setPasswordMode(false);
            drawable = getResources().getDrawable(R.drawable.jrmf_wp_ic_alipay);
            showTitle = getString(R.string.jrmf_wp_alipay);
            payTitle.setText(getString(R.string.jrmf_wp_please_pay));
        }
        // 微信支付
        else if (payType == 3) {
            setPasswordMode(false);
            drawable = getResources().getDrawable(R.drawable.jrmf_wp_ic_wx);
            payTitle.setText(getString(R.string.jrmf_wp_please_pay));
            showTitle = "微信支付";
        }


        // Card entries load their icon from a URL above, so drawable stays null for type 5 and
        // must not overwrite it. Any code other than 0, 2, 3, 4 or 5 leaves the icon cleared and
        // the title empty.
        if (payType != 5) {
            payTypeIcon.setImageDrawable(drawable);
        }
        payTypeNameText.setText(showTitle);
    }

    /**
     * 切换密码输入模式
     *
     * @param isShow 是否显示密码输入框
     */
    private void setPasswordMode(boolean isShow) {
        payButton.setVisibility(isShow ? View.GONE : View.VISIBLE);
        passwordView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        passwordView.setFocusable(isShow);
        passwordView.setEnabled(isShow);
        passwordTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // With input showing, personal accounts get the link. A balance payment with a password
        // keeps its space as INVISIBLE. Every other case removes it with GONE. This reads the
        // payType field, which callers set before switchPayType runs.
        if (isShow && !companyAccount) {
            forgetPasswordText.setVisibility(View.VISIBLE);
        } else if (payType == 0 && hasPassword) {
            forgetPasswordText.setVisibility(View.INVISIBLE);
        } else {
            forgetPasswordText.setVisibility(View.GONE);

        }

        if (isShow) {
            KeyboardUtil.popInputMethod(passwordView.getEditText());
        } else {
            KeyboardUtil.hideKeyboard(this);
        }
    }

    /**
     * Balance is the default only when it covers the total and the order allows balance pay.
     * Otherwise the order of preference is bound card (not for company accounts), Alipay, WeChat,
     * and finally adding a card. For example, a total of 50 with a balance of 30 and a bound card
     * on a personal account gives 5.
     */
    private int computePayType() {
        int payType = 0;
        // 余额足够且支持余额支付时
        if (totalAmount <= balance && orderInfo.isSupportBalancePay == 1) {
            payType = 0;

        } else {
            if (hasBankCards && !companyAccount) { // 绑定银行卡,不是企业账户
                payType = 5;
            } else if ("1".equals(orderInfo.isSupportAliPay)){
                payType = 2;
            } else if ("1".equals(orderInfo.isSupportWeChatPay)){
                payType = 3;
            }else {
                // 绑定银行卡支付
                payType = 4;
            }

        }
        return payType;
    }

    /**
     * 请求订单状态，不处理返回结果
     */
    private void cancelOrder() {
        // Passes no callback, so the status query is sent and its reply is ignored.
        HttpManager.queryOpenStatus(context, userToken, orderInfo.mfOrderNo, null);
    }


    @Override
    public void onBackPressed() {
        // Closes the popup before the page finishes, so it does not remain over a finished
        // activity.
        if (payTypePopWindow != null && payTypePopWindow.isShowing()) {
            payTypePopWindow.dismiss();
        }
        finishWithResult("0001", false);

    }

    /**
     * 返回支付结果
     *
     * @param code 订单状态码
     */
    public void finishWithResult(String code, boolean isquery) {
        //支付成功且未查询过订单状态时，再请求一次订单状态
        if ("0000".equals(code) && !isquery) {
            cancelOrder();
        }

        Intent intent = new Intent();
        intent.putExtra("order_num", orderNum);
        intent.putExtra("order_state_code", code);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 以订单号启动支付页面
     */
    public static void startForResult(Activity activity, String orderNum, int requestCode) {
        // Sets key 1, which makes initData finish immediately with ER016.
        Intent intent = new Intent(activity, PayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        bundle.putString("orderNum", orderNum);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    private class MyHandler extends Handler {

        /**
         * Only the activity is held weakly. Each branch checks it for null before acting.
         */
        private WeakReference<Context> reference;

        // 构造
        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayTypeActivity activity = (PayTypeActivity) reference.get();
                    // 获取支付宝客户端返回结果
                    PayResult2 result = new PayResult2((String) msg.obj);
                    String resultStatus = result.getResultStatus();
                    // 9000 is treated as paid. 8000 and 6004 are settled by asking the server for
                    // the order status, and any other status just shows the memo from the result.
                    if ("9000".equals(resultStatus)) {
                        if (activity != null) {
                            activity.finishWithResult("0000", false);
                        }
                    } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
                        // 该笔订单查询后台的订单状态,如果成功则表示支付成功
                        if (activity != null) {
                            // Passing false keeps an unpaid status silent, because the user did
                            // not ask for this query.
                            refreshPayStatus(false);
                        }
                    } else {
                        if (activity != null) {
                            ToastUtil.showToast(activity, result.getResultMemo());
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any Alipay result still queued when the page is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    public void startAlipay(final String paramStr) {
        // PayTask.pay returns its result synchronously, so it runs on a pooled thread. The result
        // reaches the UI thread through handler with what = 1, the only case MyHandler handles.
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask task = new PayTask(PayTypeActivity.this);
                // 调用支付接口，获取同步结果
                String respResult = task.pay(paramStr, true);
                // 处理交易结果
                Message msg = new Message();
                msg.what = 1;
                msg.obj = respResult;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 请求支付状态
     *
     * @param showNotPayTip 未支付提示
     */
    private void refreshPayStatus(final boolean showNotPayTip) {
        // payStatus 1 finishes as paid with isquery true. 2 means not paid and only shows a toast
        // when showNotPayTip is set. Any other status, a failed response, or a network failure
        // shows the unknown-result dialog.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this, false);
        HttpManager.queryOpenStatus(context, userToken, orderInfo.mfOrderNo, new OkHttpModelCallBack<PayStatusModel>() {
            @Override
            public void onSuccess(PayStatusModel result) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (result.isSuc()) {
                    if (1 == result.payStatus) {
                        finishWithResult("0000", true);
                    } else if (2 == result.payStatus) {
                        if (showNotPayTip) {
                            ToastUtil.showToast(context, getString(R.string.jrmf_wp_not_pay));
                        }
                    } else {
                        showDialogOf(false, getString(R.string.jrmf_wp_not_result), DialogType.NOT_PAY_RESULT);
                    }
                } else {
                    showDialogOf(false, getString(R.string.jrmf_wp_not_result), DialogType.NOT_PAY_RESULT);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                showDialogOf(false, getString(R.string.jrmf_wp_not_result), DialogType.NOT_PAY_RESULT);
            }
        });
    }

    /**
     * 展示弹框提示
     *
     * @param needShowRetrieve
     * @param content
     * @param dialogType
     */
    private void showDialogOf(boolean needShowRetrieve, String content, DialogType dialogType) {
        // The kind is stored so onLeft and onRight know which action the buttons belong to. The
        // content is hidden until one of them restores it or the page finishes.
        this.dialogType = dialogType;
        contentView.setVisibility(View.INVISIBLE);
        if (this.dialogType == DialogType.PWD_ERROR) {
            dialogFragment = DialogDisplay.getInstance().dialogLeftAndRight(
                    content,
                    getString(needShowRetrieve ? R.string.jrmf_wp_confirm : R.string.jrmf_wp_retry),
                    getString(R.string.jrmf_wp_forget_pwd), this);
        } else if (this.dialogType == DialogType.NOT_PAY_RESULT) {
            dialogFragment = DialogDisplay.getInstance().dialogLeftAndRight(
                    content,
                    getString(R.string.jrmf_wp_quit),
                    getString(R.string.jrmf_wp_retry), this);
        } else if (this.dialogType == DialogType.BIND_CARD) {
            // For BIND_CARD the content argument is ignored and a fixed tip is shown instead.
            dialogFragment = DialogDisplay.getInstance().setCanceledOnTouchOutside(false).dialogLeftAndRight(
                    getString(R.string.jrmf_wp_bind_card_tip),
                    getString(R.string.jrmf_wp_quit),
                    getString(R.string.jrmf_wp_bind_card), this);
        }
        // Not cancelable, so the user must pick a button. showAllowingStateLoss lets it appear
        // even when a network callback arrives after the activity state was saved.
        dialogFragment.setCancelable(false);
        dialogFragment.showAllowingStateLoss(getFragmentManager());
    }

    @Override
    public void onLeft() {
        // The left button only dismisses the dialog and restores the page, even when labelled
        // quit. For a password error it reopens the keyboard so the user can type again.
        dialogFragment.dismiss();
        contentView.setVisibility(View.VISIBLE);
        if (dialogType == DialogType.PWD_ERROR) {
            KeyboardUtil.popInputMethod(passwordView.getEditText());
        }
    }

    @Override
    public void onRight() {
        if (dialogType == DialogType.PWD_ERROR) { // 密码输入错误
            // The bound-card flag is passed on to the password recovery page, and this page then
            // closes.
            if (hasBankCards) { // 找回支付密码
                GetPwdActivity.start(context, true);
            } else {
                GetPwdActivity.start(context, false);
            }
            dialogFragment.dismiss();
            finish();
        } else if (dialogType == DialogType.BIND_CARD) {// 绑定银行卡
            AddCardActivity.start(context);
            dialogFragment.dismiss();
            finish();
        } else if (dialogType == DialogType.NOT_PAY_RESULT) { // 不能获取支付结果 重试
            dialogFragment.dismiss();
            contentView.setVisibility(View.VISIBLE);
            // Passing true shows the not-paid toast, since the user asked for this retry.
            refreshPayStatus(true);
        }
    }
}
