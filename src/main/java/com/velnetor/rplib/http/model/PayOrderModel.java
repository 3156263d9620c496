/*
 * Payment-order response with order number, remaining and limit amounts, pay URL and parameters,
 * and envelope id.
 */
package com.velnetor.rplib.http.model;

public class PayOrderModel extends BaseModel {

    public String leftMoney;

    public String orderNo;

    public String limitMoney;

    public String payUrl;

    public String paramStr;

    public String hasCompInfo;

    public String envelopeId;

    public String realName;

    public String token_id;

}
