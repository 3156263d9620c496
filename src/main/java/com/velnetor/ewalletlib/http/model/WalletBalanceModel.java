/*
 * Wallet balance and frozen amount, with frozen state, card count, bound phone and password/phone
 * flags.
 */
package com.velnetor.ewalletlib.http.model;

public class WalletBalanceModel extends BaseModel {
    public String balance;
    public String freezeBlance;
    public int isHasTranPwd;
    public int isValiMobile;
    public int userCardCount;
    public boolean freezeExist;//true=冻结中，false=未在冻结中
    public String mobileNo; //手机号
}
