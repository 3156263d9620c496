package com.velnetor.walletlib.http.model;

/**
 * A row of ReceiveHistoryResult; the int flags use 0 and 1 as described on each field.
 */
public class ReceiveHistoryItem {
    public String redEnvelop_id;     //红包id
    public int type;            //红包类型 0 普通 1 拼手气
    public int hasLeft;           // 0 没有 1 有
    public int isGroup;          //0 单聊 1 群聊
    public String moneyYuan;
    public String activateTime;
    public int isBLuck;
}
