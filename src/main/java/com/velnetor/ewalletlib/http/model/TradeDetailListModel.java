/*
 * One page of transaction records together with the total page count.
 */
package com.velnetor.ewalletlib.http.model;

import java.util.List;

public class TradeDetailListModel extends BaseModel {
    public int pageCount;      //总页数
    public List<TradeItemDetail> details;//交易记录详情
}
