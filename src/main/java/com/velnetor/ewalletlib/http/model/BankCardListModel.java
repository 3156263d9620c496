package com.velnetor.ewalletlib.http.model;

import java.util.List;

/** The banks an account may be opened with, with their limits. */
public class BankCardListModel extends BaseModel {
    /**
     * Holds BankLimitInfo entries: banks and their limits, not the user's own accounts.
     */
    public List<BankLimitInfo> cardList;
}
