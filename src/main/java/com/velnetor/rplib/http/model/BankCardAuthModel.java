/*
 * Card-verification response with bank, card number, holder name, ID number and note, passed
 * between binding screens.
 */
package com.velnetor.rplib.http.model;

public class BankCardAuthModel extends BaseModel {

    public String isAuthentication;

    public String bankName;

    public String bankCardNo;

    public String bankNo;
    public String identityNo;//身份证号码
    public String realName;//持卡人姓名
    public String note;

}
