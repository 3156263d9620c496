/*
 * Single redeem entry: amount, creation time and card number, all as strings.
 */
package com.velnetor.walletlib.http.model;

public class RedeemRecord extends BaseModel {
    public String amount;
    public String createTime;
    public String bankCardNo;
}
