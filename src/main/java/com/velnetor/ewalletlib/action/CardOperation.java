package com.velnetor.ewalletlib.action;

/** What a verified pay password leads to on the corporate account list. */
public enum CardOperation {
    /**
     * Callers pick exactly one. There is no default or no-action value.
     */
    unbindCard, cardDetails, addCard
}
