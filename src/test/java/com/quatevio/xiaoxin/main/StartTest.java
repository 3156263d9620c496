package com.quatevio.xiaoxin.main;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void theLauncherOpensLoginWithoutAStoredLoginAndTheMainScreenWithOne() throws Exception {
        // With no stored account or token, the welcome screen moves on to login.
        nextStarted(Robolectric.setupActivity(WelcomeActivity.class), XXLoginActivity.class);

        // Once both an account and a token are stored, the same welcome screen goes straight to
        // the main screen.
        Preferences.saveUserAccount("xx13800000003");
        Preferences.saveUserToken("im-token");
        nextStarted(Robolectric.setupActivity(WelcomeActivity.class), MainActivity.class);
    }
}
