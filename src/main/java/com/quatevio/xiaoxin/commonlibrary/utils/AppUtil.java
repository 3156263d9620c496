package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;

/**
 * Application context and version.
 */
public final class AppUtil {

    /**
     * Returns whatever context the AppInfoCache singleton holds.
     */
    public static Context getContext() {
        return AppInfoCache.getInstance().getContext();
    }

    /**
     * The manifest's versionName, or an empty string when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask for no extra package data, since only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
