/*
 * One page of sent history items with the send count, total amount, profile fields and page total.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class SendHistoryResult extends BaseModel {
    public List<SendHistoryItem> sendHistoryList;
    public int sendCount; //包个数
    public String sendMoney; //总金额
    public String avatar; //头像
    public String nickName; //姓名
    public int maxPage; //总页数
}
