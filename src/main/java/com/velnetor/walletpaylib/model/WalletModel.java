package com.velnetor.walletpaylib.model;

import java.util.List;

/**
 * 钱包信息model
 */
public class WalletModel extends BaseModel {

    /**
     * 是否设置支付密码
     */
    public String bSetPwd;
    /**
     * 用户金额
     */
    public String balance;
    /**
     * Fields mirror the wallet response. isSupportBalancePay starts at 1, so balance pay counts as
     * supported when the server omits it. Other flags mix String and int types, so their
     * comparisons differ.
     */
    public int isComplete;
    /**
     * 银行列表
     */
    public List<AccountModel> myBankcards;

    /**
     * 是否支持余额支付（1支持，0不支持）
     */
    public int isSupportBalancePay = 1;
    /**
     * 是否支持微信支付
     */
    public String isSupportWeChatPay;
    /**
     * 是否支持支付宝支付
     */
    public String isSupportAliPay;
    /**
     * 是否支持绑定多张银行卡
     */
    public String isSupportMulCard;

    /**
     * mfOrderNo	String	接口订单号
     */
    public String mfOrderNo;

    /**用户token*/
    public String userToken;

    /**是否已设置支付密码  0是 1否*/
    public int isVailPwd;

    /**用户手机号*/
    public String mobileNo;

    /**是否支持红包 1是 0否*/
    public int isSupportRedEnvelope;

}
