package com.velnetor.rplib.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.velnetor.rplib.R;

/** Tells the user that the payment passes the card's limit (the money left to pay that way). */
public class LimitDialog {

    private final AlertDialog dialog;

    /**
     * limitMoney goes into the jrmf_rp_limit_tip text as given. The OK button only closes the
     * dialog.
     */
    public LimitDialog(Context context, String limitMoney) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.jrmf_rp_limit_tip, limitMoney))
                .setPositiveButton(R.string.jrmf_confirm, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
