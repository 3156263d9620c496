package com.quatevio.xiaoxin;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * Options the IM SDK starts with: where it keeps its files and how it notifies.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // SDK files go into a "nim" folder inside the cache folder.
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        // The same config object that AppCache hands out.
        options.statusBarNotificationConfig = AppCache.getNotificationConfig();
        return options;
    }

    /**
     * The app's cache folder on external storage, or the internal one when there is none.
     */
    public static String getAppCacheDir(Context context) {
        java.io.File dir = context.getExternalCacheDir();
        // Null when external storage is not available.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
