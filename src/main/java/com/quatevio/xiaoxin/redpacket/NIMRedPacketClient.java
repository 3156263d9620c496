package com.quatevio.xiaoxin.redpacket;

import android.content.Context;

import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.velnetor.tools.JrmfClient;

/**
 * The red packet module: whether red packets are offered in chats, and the way into the wallet
 * service's red packet screens (com.velnetor.rplib).
 */
public class NIMRedPacketClient {

    /** The app's setting naming the wallet service's address (stored by the start command and tests). */
    public static final String KEY_WALLET_URL = "jrmfBaseUrl";

    private static Context context;

    private static boolean enabled;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        // partner id and name from the manifest's meta-data
        JrmfClient.init(context);
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Points the wallet libraries at the service the app's setting names; read when they are used. */
    public static void useWalletService() {
        String url = SPUtil.getInstance().getString(KEY_WALLET_URL);
        if (!url.isEmpty()) {
            JrmfClient.setBaseUrl(url);
        }
    }
}
