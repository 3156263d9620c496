/*
 * Identity reply that AccountInfoActivity reads to fill the name and ID fields.
 */
package com.velnetor.walletlib.http.model;

public class UserAuthInfo extends BaseModel {
    public int     isAuthentication; // 1 已认证0，没有
    public String  identityNo;       //身份证号
    public String  realName;         //姓名
    public int     isSetPwd;         // 0 没有 1 设置过
}
