package com.velnetor.rplib.http.model;

import java.util.List;

/**
 * A red envelope as one user sees it. envelopeStatus: 0 may be opened, 1 opened by this user,
 * 2 expired, 3 none left, 4 not for this user (the sender's own single envelope).
 */
public class RpInfoModel extends BaseModel {
    public int envelopeStatus;
    public String custUid;
    public String username;
    public String avatar;
    public String content;
    public int type;
    /** 1 group envelope, 0 single. */
    public int isGroup;
    /** 1 when this user sent it. */
    public int isSelf;
    /**
     * Shares not yet taken; total minus hasLeft is the number taken, e.g. total 10 and hasLeft 3
     * gives 7 taken.
     */
    public int hasLeft;
    public int total;
    public String totalMoney;
    /** What this user got, in yuan. */
    public String grabMoney;
    public int receTotal;
    public String recTotalMoney;
    public List<RpItemModel> receiveHistory;

    /**
     * One share that was taken: who took it, when, and how much in yuan.
     */
    public static class RpItemModel {
        public String custUid;
        public String nickname;
        public String avatar;
        public String activateTime;
        public String moneyYuan;
        /** 1 on the luckiest share of a lucky envelope. */
        public int isBLuck;
    }
}
