/*
 * Reply to a code request; its mobileToken is later needed to bind a card.
 */
package com.velnetor.walletpaylib.model;

public class SmsCodeModel extends BaseModel {


    /**
     * token
     */
    public String mobileToken;
    /**
     * 交易号
     */
    public String trade_id;
}
