package com.velnetor.ewalletlib.http.model;

/** A sent SMS code: the token that the code is checked with. */
public class SendCodeModel extends BaseModel {
    /**
     * Sent back with the received code to validateMobile, resetPassword, changeMobileNo or
     * setMobileValiCode.
     */
    public String mobileToken;
}
