package com.velnetor.ewalletlib.action;

/** The pay password screen's mode: enter a new one, reset one after SMS, check the old one. */
public enum PasswordOperation {
    /**
     * Names keep their mixed case, so refer to them exactly as declared.
     */
    ModifyPsw, SeekPsw, verificationPsw
}
