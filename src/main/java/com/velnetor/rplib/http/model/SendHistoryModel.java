/*
 * Sent red-packet history page: avatar, nickname, total count and money, page bound and sent item
 * records.
 */
package com.velnetor.rplib.http.model;

import java.util.List;

//发红包历史
public class SendHistoryModel extends BaseModel{

    public String avatar;
    public String nickName;

    public int maxPage;
    public int sendCount;
    public String sendMoney;
    public List<SendRpItemModel> sendHistoryList;

}
