// Stand-in for NIM's RTSKit (the whiteboard is a renderer, not rebuilt here): keeps what the app
// hands it.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {
    private static RTSOptions options;
    private static UserInfoProvider userInfoProvider;

    /** Names for the accounts a whiteboard session shows. */
    public interface UserInfoProvider {
        String getUserDisplayName(String account);
    }

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }
}
