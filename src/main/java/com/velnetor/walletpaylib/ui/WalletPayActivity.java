/*
 * Shows an order passed in the launching Intent, with the amount given in hundredths and displayed
 * in yuan, and sends it to createOrder when the user pays. The reply decides the next screen:
 * PayTypeActivity with password checking on, SetPwdActivity in NORMAL mode when bSetPwd is "1", or
 * PayTypeActivity with password checking off. The caller gets the order number and a state code
 * through finishWithOrderState. The code is "0000" after PayTypeActivity returns RESULT_OK, "0001"
 * on back, or "ER016" from the server. The customer id and the isVailPwd flag are also stored in
 * SPManager.
 */
package com.velnetor.walletpaylib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.WalletModel;
import com.velnetor.tools.view.TitleBar;

import java.math.BigDecimal;

public class WalletPayActivity extends BaseActivity {
    public int payMoney;//原始金额，显示需要除以100，即转换为元
    public String goodsName;//商品名称
    public String toPerson;//收款人
    public String orderNum;//订单编号、
    public String payMoneyText;//以元显示的金额
    public String customerId;//用户号
    public String receiveId;//商户号
    public TitleBar titleBar;
    public TextView payMoneyView;
    public TextView goodsView;
    public TextView orderNumView;
    public TextView receiptPersonView;
    public Button payButton;
    public LinearLayout receiptPersonLayout;
    public LinearLayout goodsLayout;
    public LinearLayout orderNumLayout;
    public String sign;
    /**
     * Read from "recAccountType" (0 when absent) and passed unchanged to createOrder.
     */
    public int recAccountType;
    /**
     * Holds the "isFreeze" extra, not the "divide" one; it is sent to createOrder in this
     * position.
     */
    public int divide;
    public String divideDetail;
    /**
     * Taken from the "divide" extra and sent with divideDetail in the order request.
     */
    public String divideText;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_wallet_pay;
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        titleBar.setTitle("钱包支付");
        payMoneyView = (TextView) findViewById(R.id.tv_payMoney);
        goodsView = (TextView) findViewById(R.id.tv_goods);
        orderNumView = (TextView) findViewById(R.id.tv_orderNum);
        receiptPersonView = (TextView) findViewById(R.id.tv_receiptPerson);
        payButton = (Button) findViewById(R.id.btn_pay);
        receiptPersonLayout = (LinearLayout) findViewById(R.id.ll_receiptPerson);
        goodsLayout = (LinearLayout) findViewById(R.id.ll_goods);
        orderNumLayout = (LinearLayout) findViewById(R.id.ll_orderNum);
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            // pay_money must be an integer string; a missing or non-numeric value makes parseInt
            // throw before any other field is read.
            payMoney = Integer.parseInt(bundle.getString("pay_money"));
            double payAmountDouble = Double.valueOf(payMoney);
            // Example: a pay_money of "1250" gives 1250 / 100 = 12.5, and scaling to two places
            // gives the display text "12.50".
            BigDecimal b = new BigDecimal(payAmountDouble / 100);
            payMoneyText = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
            goodsName = bundle.getString("goods_name");
            // Empty goods or payee values hide their rows; the text is still set below.
            if (StringUtil.isEmpty(goodsName)) {
                goodsLayout.setVisibility(View.GONE);
            }
            toPerson = bundle.getString("to_person");
            if (StringUtil.isEmpty(toPerson)) {
                receiptPersonLayout.setVisibility(View.GONE);
            }
            orderNum = bundle.getString("order_num");
            customerId = bundle.getString("cusId");
            recAccountType = bundle.getInt("recAccountType");
            // The customer id is saved under "userId" before any request is made.
            SPManager.getInstance().putString(context, "userId", customerId);
            receiveId = bundle.getString("receiveId");
            sign = bundle.getString("sign");
            payMoneyView.setText(payMoneyText);
            goodsView.setText(goodsName);
            receiptPersonView.setText(toPerson);
            orderNumView.setText(orderNum);
            // The freeze flag goes with the order as isFreeze; the split amount is a string.
            divide = bundle.getInt("isFreeze", -1);
            divideDetail = bundle.getString("divideDetail");
            divideText = bundle.getString("divide");
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_pay) {//支付
            submitPayment();
        } else if (id == R.id.iv_back) {//返回
            // The back icon reports "0001", the same as the system back key in onBackPressed.
            finishWithOrderState("0001");
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 提交支付
     */
    private void submitPayment() {
        // This dialog is shown without passing the activity as a third argument, unlike the calls
        // in SetPwdActivity.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
        HttpManager.createOrder(context, 0, recAccountType, customerId, receiveId, payMoney, orderNum, goodsName, sign, divide, divideDetail, divideText, new OkHttpModelCallBack<WalletModel>() {
            @Override
            public void onSuccess(WalletModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    // The token from the reply replaces this activity's userToken before the next
                    // screen is chosen.
                    userToken = model.userToken;
                    // When isVailPwd is 1, the bSetPwd check is skipped and PayTypeActivity opens
                    // with password checking on. The flag is also stored under "isVailPwd" for
                    // other screens to read.
                    if (1 == model.isVailPwd) {
                        SPManager.getInstance().putBoolean(context, "isVailPwd", true);
                        startPayTypeActivity(model, goodsName, payMoneyText, 2, true);
                    } else {
                        SPManager.getInstance().putBoolean(context, "isVailPwd", false);
                        if ("1".equals(model.bSetPwd)) {//判断是否设置密码
                            // Started without a request code, so no result comes back here and
                            // this screen stays open underneath.
                            SetPwdActivity.start(WalletPayActivity.this, SetPwdState.NORMAL);
                        } else {
                            startPayTypeActivity(model, goodsName, payMoneyText, 2, false);
                        }
                    }
                } else {
                    // Only "ER016" ends the screen and is passed to the caller as the state code;
                    // other failures show respmsg and leave the screen open.
                    if ("ER016".equals(model.respstat)) {
                        finishWithOrderState(model.respstat);
                    } else {
                        ToastUtil.showToast(WalletPayActivity.this, model.respmsg);
                    }
                }
            }


            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // The message from the callback is not shown; every transport failure shows the
                // same network error text.
                ToastUtil.showToast(context, getString(R.string.jrmf_wp_network_error));
            }
        });
    }

    /**
     * 选择支付方式
     */

    public void startPayTypeActivity(WalletModel model, String goodsName, String money, int envelopesType, boolean isVailPwd) {
        // Both callers pass envelopesType 2. Request code 999 is the one onActivityResult checks
        // for.
        Intent intent = new Intent(WalletPayActivity.this, PayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("temp", model);
        intent.putExtras(bundle);
        intent.putExtra("envelopestype", envelopesType);
        intent.putExtra("amount", money);
        intent.putExtra("isVailPwd", isVailPwd);
        intent.putExtra("goodsName", goodsName);
        startActivityForResult(intent, 999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 999 ends with "0000"; any other result leaves this screen
        // open for another try.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            finishWithOrderState("0000");
        }
    }

    private void finishWithOrderState(String respState) {
        // The result code is always RESULT_OK, so callers must read order_state_code to tell
        // success, back and ER016 apart.
        Intent intent = new Intent();
        intent.putExtra("order_num", orderNum);
        intent.putExtra("order_state_code", respState);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key does not simply finish; it reports "0001" with the order number.
        finishWithOrderState("0001");
    }
}
