package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for network results and hints.
 */
public final class ToastUtil {

    public static void showToast(Context context, String message) {
        // Call this on a thread with a Looper, usually the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
