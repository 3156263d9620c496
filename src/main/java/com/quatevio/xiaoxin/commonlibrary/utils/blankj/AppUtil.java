package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;

/**
 * The app's label and version name from the package manager.
 */
public final class AppUtil {

    public static String getAppName() {
        // This only works once CoreApplication.mContext has been set.
        Context context = CoreApplication.mContext;
        // loadLabel resolves a label resource if there is one, and falls back to the package name
        // when no label is set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * "" when the package cannot be read
     */
    public static String getAppVersionName() {
        Context context = CoreApplication.mContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
