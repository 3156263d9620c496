/*
 * One transaction record with no status code of its own. Amounts, times and descriptions are
 * strings as received, and only transferType is numeric.
 */
package com.velnetor.ewalletlib.http.model;

public class TradeItemDetail {
    public String opTime;
    public String tradeName;
    public String moneyYuan;
    public String opType;
    public int transferType;

    public String orderNo;
    public String typeDesc;
    public String name;
    public String money;
    public String payTypeDesc;
    public String charge;
    public String bankCardNo;
    public String bankName;
    public String dateMonth;
}
