/*
 * Response listing bank account entries, plus whether a payment password is set.
 */
package com.velnetor.ewalletlib.http.model;

import java.util.List;

public class CardListModel extends BaseModel {
    public int isHasTranPwd;//是否有设置过支付密码
    public List<BankAccountInfo> cardList;
}
