package com.velnetor.walletpaylib.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.velnetor.walletpaylib.R;

/**
 * 超出单笔限额的提示
 */
public class LimitDialog extends AlertDialog {

    public LimitDialog(Context context, String limitMoney) {
        super(context);
        setMessage(context.getString(R.string.jrmf_wp_limit, limitMoney));
        // A null listener still closes the dialog when the button is pressed.
        setButton(BUTTON_POSITIVE, context.getString(R.string.jrmf_wp_confirm), (OnClickListener) null);
    }
}
