/*
 * Response carrying only a fee value, as a String, beside the BaseModel status.
 */
package com.velnetor.walletlib.http.model;

public class ServiceFeeInfo extends BaseModel{
    public String serviceFee;
}
