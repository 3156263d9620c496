package com.quatevio.xiaoxin;

import android.app.Activity;

import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.login.LogoutHelper;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * Observers the app keeps for as long as it runs: when the IM account is taken over by another
 * client, the login is dropped, the open screens close and the login screen tells the user who
 * took over.
 */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    private final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // True for states where the SDK stops reconnecting, such as being kicked out.
            // Transient drops are ignored.
            if (code.wontAutoLogin()) {
                Preferences.saveUserToken("");
                LogoutHelper.logout();
                Activity current = UIUtil.getCurrentActivity();
                // When no activity is current, the login is dropped but no screen opens.
                if (current != null) {
                    XXLoginActivity.startLogin(current, true);
                    ActivityStack.getInstance().finishAll();
                }
            }
        }
    };

    /**
     * true adds the observer and false removes it. Each registration needs a matching removal.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }
}
