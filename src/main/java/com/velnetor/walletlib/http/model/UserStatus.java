package com.velnetor.walletlib.http.model;

/**
 * Each flag is 0 or 1; the meanings are given per field.
 */
public class UserStatus extends BaseModel {
    public int    isAuthentication; //1 已认证，0 没有
    public int    hasBankCard;     //1 有，0 没有
    public int    isSetPwd;        // 0 没有 1 设置过
    public int    isCompleteInfo;  // 1 补全，0 未补全

}
