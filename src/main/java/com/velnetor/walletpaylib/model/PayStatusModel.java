/*
 * Reply carrying a numeric payStatus along with the shared status fields.
 */
package com.velnetor.walletpaylib.model;

public class PayStatusModel extends BaseModel {
    public int payStatus;
}
