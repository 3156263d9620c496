package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity state as a number: -1 no network, otherwise the ConnectivityManager type of the
 * connected network (TYPE_MOBILE 0, TYPE_WIFI 1, ...).
 */
public final class NetworkUtils {

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both give -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // isConnected() is checked because an active network may still be connecting.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
