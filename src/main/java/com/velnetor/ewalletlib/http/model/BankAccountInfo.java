package com.velnetor.ewalletlib.http.model;

/**
 * Bank account entry. certificateType is a string code: "0" is an ID card and "1" is a unified
 * social credit code.
 */
public class BankAccountInfo extends BaseModel {
    public String id;
    public String userid;           //用户id
    public String accountId;    //账户id
    public String certificateType;//证件类型  0-身份证，1-统一社会信用代码
    public String socialCreditCode;  //统一社会信用代码
    public String bankName;
    public String logoUrl;   //logo
    public String subBranch;//支行名字
    public String netLine;
    public String province;//省
    public String city; //市
    public String businessName;//商户名
}
