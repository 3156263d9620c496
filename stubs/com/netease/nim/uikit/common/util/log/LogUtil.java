// Stand-in for NIM UIKit's LogUtil (the UIKit fork is not served): tagged log lines.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

    public static void ui(String msg) {
        Log.i("ui", msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
