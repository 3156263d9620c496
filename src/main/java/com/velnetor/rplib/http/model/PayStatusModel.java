package com.velnetor.rplib.http.model;

/**
 * The answer to asking whether one payment has gone through.
 */
public class PayStatusModel extends BaseModel {
    /** 1 paid, 2 not paid. */
    public int payStatus;
}
