package com.velnetor.walletlib.http.model;

/** A code was sent: the trade (recharge) or the card binding (mobileToken) it belongs to. */
public class TradeResponse extends BaseModel {
    public String trade_id;
    /**
     * AddCardSecondActivity keeps mobileToken and will not bind a card until it is set.
     */
    public String mobileToken;
}
