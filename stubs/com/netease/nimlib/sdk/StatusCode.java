// Stands in for the NIM SDK's com.netease.nimlib.sdk.StatusCode (online status of this client).
package com.netease.nimlib.sdk;

public enum StatusCode {
    /**
     * Only four states here, unlike the SDK's StatusCode, which also has others such as NET_BROKEN
     * and PWD_ERROR.
     */
    UNLOGIN, LOGINING, LOGINED, KICKOUT;

    /** True when the SDK will not log in again by itself, e.g. after another client took over. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
