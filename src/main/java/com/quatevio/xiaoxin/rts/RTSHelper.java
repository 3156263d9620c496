package com.quatevio.xiaoxin.rts;

import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/**
 * Whiteboard sessions name their accounts as the rest of the app does.
 */
public class RTSHelper {

    public static void init() {
        RTSKit.setUserInfoProvider(new RTSKit.UserInfoProvider() {
            @Override
            public String getUserDisplayName(String account) {
                // Whiteboard names come from the same UserInfoHelper lookup that the chat screens
                // use, so the names match.
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
    }
}
