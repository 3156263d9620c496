package com.velnetor.rplib.http.model;

/**
 * The answer to sending a verification code.
 */
public class SendCodeModel extends BaseModel {
    /** Ties the code check to this sending (bind card, reset password). */
    public String mobileToken;
    /** The card payment the code was sent for. */
    public String trade_id;
}
