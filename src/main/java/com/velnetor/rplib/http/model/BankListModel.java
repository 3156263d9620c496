package com.velnetor.rplib.http.model;

import java.util.List;

/** The banks whose cards can be bound. */
public class BankListModel extends BaseModel {
    public List<BankVo> bankList;

    /**
     * One bank in the list: its name and the address of its logo, as the service sends them.
     */
    public static class BankVo {
        public String bankname;
        public String logo_url;
    }
}
