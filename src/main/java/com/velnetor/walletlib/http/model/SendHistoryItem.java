package com.velnetor.walletlib.http.model;

/**
 * Counts arrive as strings and are not parsed here.
 */
public class SendHistoryItem {
    public String id;     //红包id
    public String payTime;
    public String moneyYuan;      //总金额
    public String num;            //总个数
    public String receiveNum;      //已领取个数
    public int isEffect;            //0-失效 1 有效
    public int isReturnMoney;      // 1-已退回 0 未退回
    public int type;
}
