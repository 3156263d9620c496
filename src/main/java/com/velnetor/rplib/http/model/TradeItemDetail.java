package com.velnetor.rplib.http.model;

/**
 * This is a plain holder with no BaseModel fields, so it carries no success status of its own.
 */
public class TradeItemDetail {

	/**
	 * 账单详情列表
	 * */
	
	public String tradeName;   //账单名称
	public String bankName;//交易银行
	public String bankCardNo;//  交易卡号
	public String opTime;//交易时间
	public String money;//交易金额
	public String remark;//交易备注 
	public String opType;// 交易类型
	public String name;   //账单名称
	public String moneyYuan; //交易金额内容
	public String dateMonth;//交易月份
	
	public String orderNo;//订单号
	public String payTypeDesc;//支付方式
	public String charge;//收取手续费
    /**
     * This is the only numeric field; every amount and time here is kept as a string.
     */
    public int transferType; //转账类型 0转出 1转入

}
