package com.velnetor.walletpaylib.model;

/**
 * 绑定验证银行卡
 */
public class CardInfoModel extends BaseModel{

    /**
     * 真名
     */
    public String realName;
    /**
     * 银行名称
     */
    public String bankName;
    /**
     * 身份证号
     */
    public String identityNo;
    /**
     * 银行卡号
     */
    public String bankCardNo;
    /**
     * 备注
     */
    public String note;
    /**
     * 是否需要认证 0不认证 1认证
     */
    public int isAuthentication;
    /**
     * 银行编号
     */
    public String bankNo;


}
