package com.quatevio.xiaoxin.commonlibrary.data.constants;

import android.content.Context;

/**
 * Single shared holder for the app key, context, login flag and tokens.
 */
public class AppInfoCache {
    /**
     * Public and mutable, so callers can also replace the shared instance directly.
     */
    public static AppInfoCache instance;

    public String appKey;
    public Context context;

    public boolean loggedIn;

    public String userToken;
    public String imToken;
    /**
     * Stays 0 until setLastUpdateTime is called.
     */
    public long lastUpdateTime = 0;

    /**
     * Created lazily on first call, with no locking around the null check.
     */
    public static AppInfoCache getInstance() {
        if (instance == null) {
            instance = new AppInfoCache();
        }
        return instance;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserToken() {
        return userToken;
    }

    public Context getContext() {
        return context;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getImToken() {
        return imToken;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
