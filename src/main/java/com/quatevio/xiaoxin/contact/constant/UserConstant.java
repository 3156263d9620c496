/*
 * Integer keys 1 to 7 for the custom personal-information fields, one per field: nickname, gender,
 * birth, phone, email, signature and alias.
 */
package com.quatevio.xiaoxin.contact.constant;

public class UserConstant {

    // 自定义个人信息 key
    public static final int KEY_NICKNAME = 1;
    public static final int KEY_GENDER = 2;
    public static final int KEY_BIRTH = 3;
    public static final int KEY_PHONE = 4;
    public static final int KEY_EMAIL = 5;
    public static final int KEY_SIGNATURE = 6;
    public static final int KEY_ALIAS = 7;
}
