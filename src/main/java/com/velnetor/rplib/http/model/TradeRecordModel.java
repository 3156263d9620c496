package com.velnetor.rplib.http.model;

public class TradeRecordModel extends BaseModel {
    public String name;//账单名称
    public String moneyYuan;//交易金额内容
    public String remark;//交易详情
    public String opTime;//交易时间
    public String opType;//交易类型
    public String bankName;//交易银行
    public String bankCardNo;//交易卡号
    public String payTypeDesc;//提现方式
    public String charge;//收取手续费
    /**
     * This field hides BaseModel.status, but isSuccess() still reads the inherited field, not this
     * one. Transient: Gson refuses a model with two fields named status, so the JSON's fills BaseModel's.
     */
    public transient int status; //提现成功0 失败-1 提现中 1 审核成功 -2 审核不通过
    public int transferType;//转账类型  0转出  1转入
    public String dateMonth;//日期(按月显示)
    public String tradeName;//流水名称
    public String orderNo;//1提现成功订单号2充值成功订单号
}
