package com.velnetor.ewalletlib.action;

/** The phone screen's mode: check the old phone, bind the new one, or retrieve the pay password. */
public enum PhoneOperation {
    /**
     * RetrievePsw is the mode ErrorDialogListener opens for a forgotten pay password.
     */
    ModifyPhone, ModifyPhoneNew, RetrievePsw
}
