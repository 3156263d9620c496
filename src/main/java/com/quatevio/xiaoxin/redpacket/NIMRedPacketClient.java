package com.quatevio.xiaoxin.redpacket;

import android.content.Context;

/**
 * The red packet module: whether red packets are offered in chats.
 */
public class NIMRedPacketClient {

    private static Context context;

    private static boolean enabled;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
