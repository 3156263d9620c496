package com.velnetor.rplib.http.model;

public class TransferRecordModel extends BaseModel {

    public String amount; // 单位 元
    public String transferTime; //转账时间
    public String sendUserName;
    public String dealTime;
    public   String username;
    /**
     * isSelf and transferType describe the same direction in two forms: true matches 0 (out),
     * false matches 1 (in).
     */
    public boolean isSelf;  //转账类型 true转出  false转入
    public int transferType;  //转账类型 0转出  1转入

}
