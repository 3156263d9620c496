package com.quatevio.xiaoxin.sdklibrary.net.data;

/**
 * The token the server grants the calling app for the logged-in user (appSdk/getAppToken).
 */
public class AuthBean {
    /**
     * Null until set; nothing here checks it.
     */
    public String appToken;

    public String getAppToken() {
        return appToken;
    }
}
