package com.velnetor.tools.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "jrmf";

    public static void e(String msg) {
        // valueOf turns a null message into "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    public static void e(String tag, Throwable e) {
        // The stack trace is logged, with the tag as the message.
        Log.e(TAG, tag, e);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
