/*
 * Response wrapping a list of BankCardInfo entries under bankList, with BaseModel status.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class BankListResult extends BaseModel{
    public List<BankCardInfo> bankList;
}
