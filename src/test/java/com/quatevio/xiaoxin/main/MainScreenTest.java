package com.quatevio.xiaoxin.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import com.netease.nim.uikit.utils.AdvanceGroupExCache;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {
    private static final String PHONE = "13800000002";

    @Test
    public void mainScreenListsTabsAndRecentSessionsAndKeepsTheCommonInfo() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        assertEquals(string(R.string.main_tab_session), tabs.getTabAt(0).getText());
        assertEquals(string(R.string.main_tab_contact), tabs.getTabAt(1).getText());

        // The common info arrives some time after launch, so the share URL is polled until it is
        // set.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CommonInfoUtils.INSTANCE.getCommonInfo().getShareUrl() != null;
            }
        });
        // The share URL must come from the test server's base URL.
        assertTrue(CommonInfoUtils.INSTANCE.getCommonInfo().getShareUrl().startsWith(server.baseUrl()));

        String me = server.account(PHONE).accid;
        // One message from another account should give exactly one recent session.
        NimServer.sendAs("xx13900000009", MessageBuilder.createTextMessage(me, SessionTypeEnum.P2P, "hello"));
        final ListView sessions = main.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sessions.getAdapter().getCount() == 1;
            }
        });
        TextView content = sessions.getAdapter().getView(0, null, sessions).findViewById(android.R.id.text2);
        // The row's second text is the message followed by "(1)" for this single message.
        assertEquals("hello (1)", content.getText().toString());
    }

    @Test
    public void updateAndVipExperienceTipsAreShownOnce() throws Exception {
        Intent intent = LoginTest.loginWithPassword(server, PHONE, "secret1");
        final MainActivity first = launch(MainActivity.class, intent);
        DialogFragment tip = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertNotNull(tip);
        // The update tip is closed first, and only then is the VIP tip awaited.
        tip.getView().findViewById(R.id.iv_close).performClick();
        // the common info says the VIP group is not on: the experience tip, once
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return first.getSupportFragmentManager().findFragmentByTag("VipDialog") != null;
            }
        });
        DialogFragment vip = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("VipDialog");
        ((ViewGroup) vip.getView()).getChildAt(1).performClick(); // its close button
        // Closing the VIP tip clears the first-experience flag.
        assertFalse(AdvanceGroupExCache.getInstance().isFirstExperience());

        // A relaunch with the same login no longer shows the update tip.
        MainActivity second = launch(MainActivity.class, intent);
        assertNull(second.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    @Test
    public void vipTipArrivingWhileTheScreenIsStoppedDoesNotCrash() throws Exception {
        Intent intent = LoginTest.loginWithPassword(server, PHONE, "secret1");
        final ActivityController<MainActivity> main;
        // Holding the server's lock delays the answer until pause, save and stop are done. The VIP
        // tip then arrives after the state is saved.
        synchronized (server) { // the app API answers once the screen is stopped
            main = Robolectric.buildActivity(MainActivity.class, intent).setup();
            main.pause().saveInstanceState(new Bundle()).stop();
        }
        // Reaching a present VipDialog without an exception is the whole check.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.get().getSupportFragmentManager().findFragmentByTag("VipDialog") != null;
            }
        });
    }

    /** A login on another phone gets a new API token; the one this app holds stops working. */
    private void loginFromAnotherDevice(String phone, String password) throws Exception {
        // The same credentials are posted outside the app, so the server hands out a new token.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "yx-api/passport/login").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(("{\"mobile\":\"" + phone + "\",\"password\":\"" + password + "\"}").getBytes("UTF-8"));
        // The 200 check ties the later expiry to this login.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    @Test
    public void anExpiredApiTokenLeadsBackToTheLoginScreen() throws Exception {
        Intent intent = LoginTest.loginWithPassword(server, PHONE, "secret1");
        // This runs before launch, so the main screen's first API calls already use the stale
        // token.
        loginFromAnotherDevice(PHONE, "secret1");
        launch(MainActivity.class, intent);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // String.valueOf turns a message that is not set yet into "null", so the
                // comparison fails instead of throwing.
                return "登录已失效,请重新登录".equals(String.valueOf(shadowOf(dialog).getMessage()));
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The login screen is started from the application context with XX_KICK_OUT set to true.
        Intent login = nextStarted(RuntimeEnvironment.getApplication(), XXLoginActivity.class);
        assertTrue(login.getBooleanExtra("XX_KICK_OUT", false));
    }
}
