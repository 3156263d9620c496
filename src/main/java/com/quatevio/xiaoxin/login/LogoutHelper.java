package com.quatevio.xiaoxin.login;

import com.quatevio.xiaoxin.AppCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Leaves the IM: logs the account out and forgets the session's cached state.
 */
public class LogoutHelper {

    public static void logout() {
        // Four separate pieces of state are cleared here: the SDK session, the UI kit, AppCache
        // and the sync status. Each runs on every logout.
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        AppCache.clear();
        LoginSyncDataStatusObserver.getInstance().reset();
    }
}
