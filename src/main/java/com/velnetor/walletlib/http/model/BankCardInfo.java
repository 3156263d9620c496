/*
 * Plain record of one bank card, shared by the account list, bank list and redeem responses; it
 * does not extend BaseModel, so it carries no status of its own.
 */
package com.velnetor.walletlib.http.model;

public class BankCardInfo {
    public String id;
    public String partnerId; //商户id
    public String userId;
    public String bankCardNo;
    public String cardHolder;
    public String createTime;
    public String bankName;
    public String bankNo;
    public String logo_url;
    public String color;
    public String provinceName;
    public String provinceCode;
    public String cityName;
    public String cityCode;
    public String payOrderlimit; //该卡限额
    public String bankCardNoDesc;
    public String mobileToken;
    public int    isTransferSuc; //是否成功提现过，0否，1是
}
