/*
 * Reports the device's connectivity through the app-wide context from JrmfClient. getNetType turns
 * the active network into a short label, and isNetConnect gives a yes/no answer. Both use the same
 * connected-or-connecting test, so they agree on when there is no network.
 */
package com.velnetor.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velnetor.tools.JrmfClient;

/**
 * @Description: 网络状态判断工具类
 */
public class NetworkUtil {


    //获取网络类型
    public static String getNetType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) JrmfClient.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Starts as 无网 and changes only when the type matches, so a connected network of any other
        // type, such as Bluetooth, still reports 无网.
        String netType = "无网";
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting())
            return netType;

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int mNetworkType = networkInfo.getSubtype();
            // Only the listed radio subtypes get a label; any other, for example HSDPA, falls to
            // the default and reports 无网 even though the link is up.
            switch (mNetworkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:// 2G
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType = "4G";
                    break;
                default:
                    netType = "无网";
                    break;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI || nType == ConnectivityManager.TYPE_WIMAX
                || nType == ConnectivityManager.TYPE_ETHERNET) {
            netType = "WiFi";
        }
        return netType;
    }

    public static boolean isNetConnect() {
        ConnectivityManager manager = (ConnectivityManager) JrmfClient.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();

        // True when an active network exists and is connected or still connecting, so a link that
        // is still setting up already counts as connected.
        return !(info == null || !info.isConnectedOrConnecting());
    }

}
