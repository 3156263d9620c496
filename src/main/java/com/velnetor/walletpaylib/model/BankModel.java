package com.velnetor.walletpaylib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 支持的银行列表
 */
public class BankModel extends BaseModel {

    public List<BankVo> bankList;

    /**
     * Serializable so an entry can be put in a Bundle or Intent extra.
     */
    public static class BankVo implements Serializable {
        public String bankname;
        public String logo_url;
    }
}
