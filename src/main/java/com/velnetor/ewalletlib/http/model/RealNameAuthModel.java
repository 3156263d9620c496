/*
 * Response with the bank card, real name, ID number and a numeric real-name status.
 */
package com.velnetor.ewalletlib.http.model;

public class RealNameAuthModel extends BaseModel {
    public String bankCardNo;
    public String bankNo;
    public String bankName; //银行名
    public String realName;
    public String identityNo;
    public int isAuthentication;//1-已实名 ,2-未实名
}
