package com.velnetor.walletpaylib.model;

/**
 * 得到验证标志返回model
 */
public class ValiTokenModel extends BaseModel {
    /**
     * 验证信息
     */
    public String valiToken;

}
