/*
 * Keeps process-wide app details in one lazily created instance: platform, version string, device
 * model, debug flag, a Context and two timestamps. Callers get the object from getInstance and
 * then read or set its public fields, either directly or through the accessors.
 */
package com.quatevio.xiaoxin.commonlibrary.data.constants;

import android.content.Context;

/**
 * Single shared holder for the app platform, version, device model, debug flag and context.
 */
public class AppInfoCache {
    /**
     * Public and not final, so other code can read or replace it without going through
     * getInstance. It stays null until the first getInstance call.
     */
    public static AppInfoCache instance;

    public String appPlatform;
    public Context context;

    public boolean debug;

    public String appVersions;
    public String mobileType;
    /**
     * Starts at 0 and changes only through setLastUpdateTime or a direct write.
     */
    public long lastUpdateTime = 0;
    /** When a red packet card was last tapped, to ignore double taps. */
    public long lastClickTime = 0;

    public static AppInfoCache getInstance() {
        // Creates the object on the first call. Later calls return that same object unless
        // instance has been reassigned.
        if (instance == null) {
            instance = new AppInfoCache();
        }
        return instance;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getAppVersions() {
        return appVersions;
    }

    public Context getContext() {
        return context;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMobileType() {
        return mobileType;
    }

    public boolean isDebug() {
        return debug;
    }


    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }


    public void setAppVersions(String appVersions) {
        this.appVersions = appVersions;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }
}
