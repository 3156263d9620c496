/*
 * Bound phone, merchant name, registration number and password/phone flags returned by the server
 * for the account info screen.
 */
package com.velnetor.ewalletlib.http.model;

public class AccountInfoModel extends BaseModel {
    public String mobileNo;           //绑定的手机号
    public String businessName;      //商户名称
    public String registrationNo;//身份证号
    public int isHasTranPwd;        //是否有设置支付密码
    public int isValiMobile;         //是否设置了手机号
}
