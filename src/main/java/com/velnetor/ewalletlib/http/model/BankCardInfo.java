/*
 * Details of one bank card as plain public fields, with no status code of its own. Every field is
 * a String, so the flags here are strings while other models use ints.
 */
package com.velnetor.ewalletlib.http.model;

public class BankCardInfo {
    public String bankCardNo;
    public String bankName;
    public String bankNo;
    public String bankCardNoDesc;
    /**
     * Compare with the string "1", not a number, since the field is a String.
     */
    public String isCloud;//是否是云闪付的卡 isCloud=1-是
    public String color;
    public String logo_url;
    public String payOrderlimit;//当前卡可支付限额

    public String createTime;
    public String id;

    public String cardHolder;
    public String identityNo;
    public String mobileNo;
    public String mobileToken;//预绑卡的token
    public String partnerId;
    public String subPartnerId;
    public String userId;
    public String isValiMobile;
}
