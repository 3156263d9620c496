/*
 * One page of TradeItemDetail rows plus the total page count.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class TradeDetailPage extends BaseModel {
    public int pageCount;
    public List<TradeItemDetail> details;
}
