/*
 * Name, logo and per-day and per-transaction limits of one bank, held as strings.
 */
package com.velnetor.ewalletlib.http.model;

public class BankLimitInfo {
    public String bankLogo;
    public String bankName;
    public String dayLimit;//每日限额
    public String singleLimit;//单笔限额
}
