package com.velnetor.walletpaylib.model;

/**
 * 绑定银行卡返回model
 */
public class BindCardModel extends BaseModel {
    /**
     * 是否设置支付密码
     */
    public int isSetPwd;

}
