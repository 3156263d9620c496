/*
 * Shows a non-cancelable message dialog with one confirm button and reports the click to a
 * callback.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public interface OnDialogListener {
        void sure(DialogInterface dialog, int which);
    }

    public static void showConfirmDialog(Context context, String title, String sureBtn, final OnDialogListener listener) {
        // The title argument becomes the dialog message; setCancelable(false) means back press
        // does not dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(title).setCancelable(false);
        builder.setPositiveButton(sureBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes on the dialog and the clicked button index, which here is the positive
                // button.
                listener.sure(dialog, which);
            }
        });
        builder.create().show();
    }
}
