package com.velnetor.tools.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Holds the last toast from showNoWaitToast, only so the next call can cancel it.
     */
    private static Toast toast;

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /** Replaces the toast on screen at once instead of queueing behind it. */
    public static void showNoWaitToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    private static void show(Context context, String text, int duration) {
        // A null context or empty text shows nothing.
        if (context == null || StringUtil.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
