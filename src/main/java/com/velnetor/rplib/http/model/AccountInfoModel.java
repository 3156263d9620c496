package com.velnetor.rplib.http.model;

import java.util.List;

public class AccountInfoModel extends BaseModel{

    public String realName;     //用户真实姓名
    public int isAuthentication; //0未实名，1已实名
    public int isComplete;   //用户信息是否完整(判断实名用户)  0：不完整 1：完整
    public int hasPwd;        //是否设置交易密码 0：未设置 1：已设置
    public String isVailPwd; //是否需要验证交易密码   1：是 0：否
    public String bSetPwd;   //是否弹出提示设置密码 1:是 0：否

    public String balance;           //余额
    public String transferOrderNo;   //上次的红包转账订单号

    public String isSupportWeChatPay;  //是否支持微信支付 1：支持 0：不支持
    public String isSupportAliPay;  //是否支持支付宝支付 1：支持 0：不支持
    public String isSupportMulCard;  //是否支持多卡 1：支持 0：不支持

    public int count;
    /**
     * The account info also carries the bank card list, using the same model as WalletInfoModel.
     */
    public boolean isWarn;  //红包余额是否快用完了

    public List<BankCardModel> myBankcards;   //银行卡列表
}
