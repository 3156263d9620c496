package com.velnetor.walletpaylib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.WalletModel;
import com.velnetor.walletpaylib.ui.BaseActivity;
import com.velnetor.walletpaylib.ui.PayTypeActivity;
import com.velnetor.walletpaylib.ui.WalletPayActivity;

import java.math.BigDecimal;

/**
 * 钱包支付SDK
 */
public class JrmfWalletPayClient {

    public static final String PAY_MONEY = "pay_money";//支付金额
    public static final String GOODS_NAME = "goods_name";//商品名称
    public static final String ORDER_NUM = "order_num";//订单号
    public static final String CUS_ID = "cusId";//用户Id
    public static final String RECEIVED_ID = "receiveId";//收款方的用户id
    public static final String ORDER_STATE_CODE = "order_state_code";//订单状态码
    public static final String TO_PERSON = "to_person";//收款人
    public static final String SIGN = "sign";//签名

    /**
     * @param amount      金额[单位:分]
     * @param goodsName   商品名称
     * @param custOrderNo 订单号
     * @param custUid     用户uid
     * @param recUid      收款方用户uid
     * @param sign        订单签名
     * @param type        收款方账户类型
     */
    public static void walletPay(Activity activity, int type,
                                 String custUid, String recUid, int amount,
                                 String custOrderNo, String goodsName,
                                 String sign, int requestCode) {

        JrmfWalletPayClient.walletPayWithAccountType(activity, -1, type,
                custUid, recUid, amount, custOrderNo,
                goodsName, sign, -1, "", "", requestCode);

    }

    /**
     * @param amount         金额[单位:分]
     * @param orderName      商品名称
     * @param custOrderNo    订单号
     * @param custUid        用户uid
     * @param recUid         收款方用户uid
     * @param sign           订单签名
     * @param payAccountType 付款方账户类型(2:集团), 小于0时不传
     * @param type           收款方账户类型
     * @param isFreeze       是否冻结资金, 小于0时不传
     * @param divideDetail   分账信息
     * @param divide         分账金额
     */
    public static void walletPayWithAccountType(final Activity fromActivity,
                                                final int payAccountType, int type,
                                                final String custUid, final String recUid, final int amount,
                                                final String custOrderNo, final String orderName,
                                                final String sign, final int isFreeze, final String divideDetail, final String divide,
                                                final int requestCode) {
        SPManager.getInstance().putString(fromActivity, "userId", custUid);
        //判断金额是否大于限制额度
        if (Double.valueOf(amount) > 2.147483647E9) {
            ToastUtil.showToast(fromActivity, "金额过大");
        } else if (amount < 0) {
            ToastUtil.showToast(fromActivity, "金额不能小于0");
        } else {
            DialogDisplay.getInstance().dialogLoading(fromActivity, fromActivity.getString(R.string.jrmf_wp_loading));
            HttpManager.createOrder(fromActivity, payAccountType, type, custUid, recUid, amount, custOrderNo, orderName, sign, isFreeze, divideDetail, divide, new OkHttpModelCallBack<WalletModel>() {
                @Override
                public void onSuccess(WalletModel walletModel) {
                    DialogDisplay.getInstance().dialogCloseLoading(fromActivity);
                    if (fromActivity.isFinishing()) return;
                    String money = new BigDecimal((amount * 1.0) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    if (walletModel.isSuc()) {
                        SPManager.getInstance().putInt(fromActivity, "isSupportRp", walletModel.isSupportRedEnvelope);
                        SPManager.getInstance().putBoolean(fromActivity, "company_account_type", payAccountType == 2);
                        SPManager.getInstance().putString(fromActivity, "jrmf_mn", walletModel.mobileNo);
                        BaseActivity.userToken = walletModel.userToken;
                        jumpPayTypeActivity(fromActivity, custOrderNo, walletModel, orderName, money, isFreeze, divideDetail, divide, requestCode);
                    } else {
                        if ("ER016".equals(walletModel.respstat)) {
                            PayTypeActivity.startForResult(fromActivity, custOrderNo, requestCode);
                        } else {
                            ToastUtil.showToast(fromActivity, walletModel.respmsg);
                        }
                    }
                }

                @Override
                public void onFail(String errMsg) {
                    DialogDisplay.getInstance().dialogCloseLoading(fromActivity);
                    ToastUtil.showToast(fromActivity, fromActivity.getString(R.string.jrmf_wp_network_error));
                }
            });
        }
    }

    public static void jumpPayTypeActivity(Activity activity, String custOrderNo, WalletModel walletModel, String goodsName, String money, int isFreeze, String divideDetail, String divide, int responseCode) {
        Intent intent = new Intent(activity, PayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("temp", walletModel);
        bundle.putString("amount", money);
        bundle.putString("goodsName", goodsName);
        bundle.putString("orderNum", custOrderNo);
        bundle.putInt("isFreeze", isFreeze);
        bundle.putString("divideDetail", divideDetail);
        bundle.putString("divide", divide);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, responseCode);
    }

    /**
     * 旧接口
     *
     * @param activity       Activity Instance
     * @param requestCodeFor receiver account type
     * @param cusId          user id
     * @param receivedId     receiver user id
     * @param sign           order sign
     * @param payMoney       pay money
     * @param toPerson       pay to who
     * @param goodsName      goods name
     * @param orderNum       order number
     * @param state          freeze flag
     * @param responseCode   request code
     */
    @Deprecated
    public static void enterWalletPayActivity(Activity activity, int requestCodeFor, String cusId, String receivedId, String sign,
                                              String payMoney, String toPerson, String goodsName, String orderNum, int state, String divideDetail, String divide, int responseCode) {
        Intent intent = new Intent(activity, WalletPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PAY_MONEY, payMoney);
        bundle.putString(TO_PERSON, toPerson);
        bundle.putString(GOODS_NAME, goodsName);
        bundle.putString(ORDER_NUM, orderNum);
        bundle.putString(CUS_ID, cusId);
        bundle.putInt("recAccountType", requestCodeFor);
        bundle.putString(RECEIVED_ID, receivedId);
        bundle.putString(SIGN, sign);
        bundle.putInt("isFreeze", state);
        bundle.putString("divideDetail", divideDetail);
        bundle.putString("divide", divide);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, responseCode);
    }

}
