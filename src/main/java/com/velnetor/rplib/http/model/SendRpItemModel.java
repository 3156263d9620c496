package com.velnetor.rplib.http.model;

//发红包记录
public class SendRpItemModel {

    public String num; //红包个数
    public String moneyYuan; //红包总金额
    public String payTime; //发送时间
    public String receiveNum; //已领取个数
    public int type;//红包类型0普通红包1拼手气红包
    public int isEffect;//是否已过期 0是没有过期，1是已过期
    public int isReturnMoney;//红包余额是否已退回，0是没有退回，1是已退回

}
