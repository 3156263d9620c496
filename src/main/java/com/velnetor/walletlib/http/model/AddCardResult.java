/*
 * Reply to a bank card lookup; after isSuccess(), AddCardFirstActivity passes every field to the
 * second add-card screen.
 */
package com.velnetor.walletlib.http.model;

public class AddCardResult extends BaseModel{
    public String realName;         //姓名
    public String identityNo;       //身份证号
    public String bankCardNo;
    public String bankName;
    public String bankNo;
    public String note;
    public int isAuthentication; // 1 已认证
}
