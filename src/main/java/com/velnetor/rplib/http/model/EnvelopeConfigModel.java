/*
 * Red-packet configuration response: name, greeting, maximum count, and per-packet and total money
 * limits in yuan.
 */
package com.velnetor.rplib.http.model;

public class EnvelopeConfigModel extends BaseModel {
    public String envelopeName; //红包名称
    public String summary; //红包祝福语
    public int maxCount;  //最大红包个数
    public double singleMaxLimitMoney;  //单个红包上线(元)
    public double maxLimitMoney;  //红包上线(元)
}
