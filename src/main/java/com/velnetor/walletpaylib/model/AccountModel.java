/*
 * Holds one bound bank card as returned in the user's card list, plus the partner ids and a mobile
 * token, with every value kept as a String; the status fields come from BaseModel, and WalletModel
 * carries a list of these.
 */
package com.velnetor.walletpaylib.model;

/**
 * Fields are public and read directly; isCloud and isValiMobile hold flag values as text, not as
 * booleans.
 */
public class AccountModel extends BaseModel {
    /**
     * 获取用户银行卡列表返回 ======== start
     */

    /**
     * 绑定的银行卡Id
     */
    public String id;
    /**
     * 银行卡唯一标识
     */
    public String bankCardNo;
    /**
     * 卡号(加*号)
     */
    public String bankCardNoDesc;
    /**
     * 用户mfId
     */
    public String userId;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 是否绑定云闪付 1 ====
     */
    public String isCloud;
    /**
     * 是否绑定手机 1 ====
     */
    public String isValiMobile;
    /**
     * 身份证号
     */
    public String identityNo;
    /**
     * 手机号
     */
    public String mobileNo;
    /**
     * 银行crad号
     */
    public String bankNo;
    /**
     * 持卡人姓名
     */
    public String cardHolder;
    /**
     * 开户行
     */
    public String bankName;
    /**
     * 银行卡Logo
     */
    public String logo_url;


    /**
     * 商户号
     */
    public String partnerId;
    /**
     * 商户侧用于标识用户的Id
     */
    public String subPartnerId;

    /**
     * 获取用户银行卡列表返回 ======== end
     */


    /**
     * token
     */
    public String mobileToken;



}
