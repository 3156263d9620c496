package com.velnetor.walletlib.http.model;

/** Pay password (or identity) check: the token that allows setting a new password. */
public class PwdCheckResult extends BaseModel {
    /**
     * Passed to SetPayPwdActivity (fromKey 6) by GetPwdActivity, and only when isSuccess() holds.
     */
    public String valiToken;
}
