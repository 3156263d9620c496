/*
 * Picks SetPwdActivity's password flow; Serializable so it travels in a Bundle.
 */
package com.velnetor.walletpaylib.ui;

import java.io.Serializable;

public enum  SetPwdState implements Serializable {

    NORMAL,//正常的设置和校验支付密码

    FAKEAUTH,//假认证，验证过身份证，才能设置密码

    VALITOKEN,//已经认证，重置密码

    COMPANY//企业帐号设置支付密码
}
