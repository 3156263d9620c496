package com.velnetor.rplib.http.model;

/**
 * Serializable through BaseModel, so instances can travel in Intent extras.
 */
public class BankCardModel extends BaseModel {

    public String id;          //绑定信息id
    public String mobileNo;  //银行预留号码
    public String identityNo; //身份证号码
    public String bankName;  //银行名称
    public String bankCardNo; //银行卡号
    public String userId;     //第三方id
    public String partnerId;  //App商户id
    public String subPartnerId; //平台商户id
    public String mobileToken;   //手机token
    public String isValiMobile;  //是否验证过
    public String cardHolder;    //持卡人
    /**
     * The card type is a string code, so compare it with "1" or "2" and not with numbers.
     */
    public String bankNo;   // 银行卡类型 1:SAVING(储蓄卡) 2:CREDIT(信用卡)'
    public String createTime;   //绑卡时间
    public String bankCardNoDesc;   // 银行卡号后4位
    public String isCloud;   // 1云闪付银行卡 0普通银行卡
    public String logo_url; //银行卡LOGO
}
