package com.velnetor.walletpaylib.model;

/**
 * 支付model
 */
public class PayModel extends BaseModel {
    /**
     * 签名域 prepareCallCounter| cardinfo| phoneno| amount| orderNo| timestamp
     */
    public String paramStr;
    /**
     * 平台token
     */
    public String token_id;

    /**
     * 支付地址
     */
    public String payUrl;

    /**
     * 红包id
     */
    public String envelopeId;


    /**
     * 是否未设置企业认证信息 0是1否
     */
    public String hasCompInfo;

    /**
     * 限额
     */
    public String limitMoney;

    /**
     * 剩余金额
     */
    public String leftMoney;

    /**
     * 放敏企业名称
     */
    public String realName;

}
