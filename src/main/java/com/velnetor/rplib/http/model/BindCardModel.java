package com.velnetor.rplib.http.model;

/**
 * The answer to binding a card, with whether the user already has a pay password.
 */
public class BindCardModel extends BaseModel {
    /** 1 when the user already has a pay password. */
    public int isHasPwd;
}
