/*
 * Received red-packet history page: user avatar and nickname, totals, best-luck count, page bound
 * and received items.
 */
package com.velnetor.rplib.http.model;

import java.util.List;

public class ReceiveHistoryModel extends BaseModel {

    public String avatar; //用户头像
    public String nickName; //昵称

    public int maxPage;
    public String receiveMoney;
    public int receiveCount;
    public int receiceLuckCount; //手气最佳次数

    public List<RpInfoModel.RpItemModel> receiveHistoryList;

}
