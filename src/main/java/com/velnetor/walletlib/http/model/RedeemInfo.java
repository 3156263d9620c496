/*
 * Data for a redeem screen: selectable bank cards, limits and remaining quotas as strings, a
 * numeric serviceCharge beside a String charge, a province list and flags for password and new
 * user.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class RedeemInfo extends BaseModel{
    public List<BankCardInfo> accountList;
    public String redeemDesc;//赎回说明
    public String redeemDesc1;//赎回温馨提示
    public String redeemMin;//赎回金额最小值
    public String balance; //余额
    public String redeemMoneyLeft;
    public String maxRedeemMoney;//单笔最大金额
    public String maxDayQuickRedeemMoney;
    public String maxQuickRedeemMoney;
    public String quickRedeemMoneyLeft;//单天赎回金额剩余额度
    public String maxQuickRedeemMaxMoney;//单笔赎回限额
    public String onlineBankingBalance;//网银提现余额
    /**
     * The only double here; every other money value is a String and must be parsed before any
     * arithmetic or comparison.
     */
    public double serviceCharge ;
    public String charge;
    public List<ProvinceInfo> provinceList;
    public int    isSetPwd;         // 0 没有 1 设置过
    public int    isNewUser = 0;         //是否为新用户

}
