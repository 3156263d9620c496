/*
 * One page of received history entries, with counts, a total amount string, profile fields and the
 * total page count in maxPage.
 */
package com.velnetor.walletlib.http.model;

import java.util.List;

public class ReceiveHistoryResult extends BaseModel {
    public List<ReceiveHistoryItem> receiveHistoryList;
    public int receiveCount;
    public int receiceLuckCount;
    public String receiveMoney;
    public String avatar; //头像
    public String nickName; //姓名
    public int maxPage; //总页数
}
