package com.velnetor.walletlib.http.model;

import java.util.List;

/** A red packet with one page of its grabs. */
public class RpInfoModel extends BaseModel {
    public int hasLeft;
    public String custUid;
    public String username;
    public String avatar;
    public String content;
    public int type; // 0 普通 1 拼手气 2 单聊
    /**
     * Money fields are strings as sent, so parse them before doing any arithmetic.
     */
    public String grabMoney;
    public int envelopeStatus; // 2 过期
    public int isGroup;
    public int isSelf;
    public int total;
    public String totalMoney;
    public int receTotal;
    public String recTotalMoney;
    public int grabTimes;
    public int pageCount;
    /**
     * Holds one page of grabs only, and may be null.
     */
    public List<RpItemModel> receiveHistory;

    public static class RpItemModel {
        public String nickname;
        public String activateTime;
        public String moneyYuan;
        public int isBLuck;
    }
}
