// Stands in for the NIM SDK's internal com.netease.nimlib.log.SdkLog.
package com.netease.nimlib.log;

import android.util.Log;

public final class SdkLog {
    public static void chatRoom(String msg) {
        Log.i("NIM-chatroom", msg);
    }
}
