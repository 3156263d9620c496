/*
 * Response holding a list of BankCardInfo entries plus an integer isNewUser flag.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class BankAccountListResult extends BaseModel{
    public int isNewUser;
    public List<BankCardInfo> accountList;
}
