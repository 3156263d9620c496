package com.velnetor.rplib.http.model;

/**
 * The answer to checking a verification code.
 */
public class ValiCodeModel extends BaseModel {
    /** Lets the pay password be reset once. */
    public String valiToken;
}
