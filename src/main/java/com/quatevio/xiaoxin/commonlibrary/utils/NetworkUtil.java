/*
 * Reports connectivity from the system ConnectivityManager, found through the application that
 * UIUtil holds.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * function: 网络工具类
 */
public final class NetworkUtil {

    /**
     * Required permission：: android.Manifest.permission#ACCESS_NETWORK_STATE
     */
    public static NetworkInfo getNetworkInfo() {
        // UIUtil.getApplication throws a NullPointerException until UIUtil.init has run.
        ConnectivityManager cm = (ConnectivityManager) UIUtil.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when there is no active network.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getNetworkInfo();
        // A null result from getActiveNetworkInfo counts as not connected.
        return (info != null && info.isConnected());
    }

}
