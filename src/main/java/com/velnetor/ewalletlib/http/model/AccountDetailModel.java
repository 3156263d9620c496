/*
 * Account and merchant profile fields returned by the server, read straight from the public
 * fields. Amounts and dates are strings, while the three yes/no flags are ints.
 */
package com.velnetor.ewalletlib.http.model;

public class AccountDetailModel extends BaseModel {
    public String id;
    public String userid;
    public String accountId; //账户id
    /**
     * The balance and today's arrived amount are strings exactly as received, so any arithmetic
     * needs parsing first.
     */
    public String balance;//账户余额
    public String arriveMoney; //今日到账金额
    public String arriveDate; //到账时间
    public int isAccount;//0-已开户，1-未开户
    public int isHasTranPwd;//是否有设置支付密码
    public int isValiMobile;//是否有设置了手机号
    public String certificateType;//证件类型：0-身份证，1-统一社会信用代码
    public String bankName;
    public String businessId;
    public String businessName;//商户名
    public String socialCreditCode;//统一社会信用代码
    public String registrationNo;//营业执照
    public String logoUrl;
    public String suBranch;
    public String netLine;
    public String province;//省
    public String city;//市
}
