package com.velnetor.ewalletlib.action;

/** What a verified pay password leads to on the account screens. */
public enum AccountOperation {
    /**
     * Each constant picks one follow-up. No constant stands for doing nothing.
     */
    AddAccount, withdraw, AccountDetails
}
