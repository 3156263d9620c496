package com.velnetor.walletlib.http.model;

/**
 * inType defaults to 0 when the response omits it.
 */
public class WalletInfo extends BaseModel {

    public String balance; // 账户余额
    public String freezeBlance; //账户冻结余额
    public int isHasPwd; // 0 未设置过支付密码，1设置过
    public int isSupportQuickRedeem;//快速赎回权限：0无，1有
    public int isSupportRedEnvelope;//是否支持红包：0无，1有
    public int serviceChargeRedeem; //提现手续费标识
    public int inType = 0;// 零钱页面入口
    public int userCardCount; // 已绑定的银行卡个数
    public boolean freezeExist; // 锁定

}
