/*
 * Plain row inside TradeDetailPage.details, with the same fields as TradeItem but no response
 * status; status and transferType are ints, money and times are Strings.
 */
package com.velnetor.walletlib.http.model;

public class TradeItemDetail {
    public String  orderNo;
    public String  opType;
    public String  tradeName;
    public String  moneyYuan;
    public String  opTime;
    public String  remark;
    public String  dateMonth;
    public int     status; // 0 成功 1处理中
    public int     transferType; //0 转入 1 转出
    public String  bankCardNo;
    public String  bankName;
    public String  charge;
    public String  name;
    public String  payTypeDesc; //支付方式
}
