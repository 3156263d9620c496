package com.quatevio.xiaoxin.login;

import android.content.Intent;
import android.app.AlertDialog;
import android.view.View;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /** Logs in through the login screen and returns the main screen's intent. */
    public static Intent loginWithPassword(AppServer server, String phone, String password) throws Exception {
        server.addAccount(phone, password, "Alice");
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        type(login, R.id.edit_login_account, phone);
        type(login, R.id.edit_login_password, password);
        // The button must already be enabled with both fields filled, so a failure here points at
        // the form and not the server.
        assertTrue(login.findViewById(R.id.login_login_button).isEnabled());
        click(login, R.id.login_login_button);
        // Returns the main screen's intent without launching it, so callers can add extras first.
        return nextStarted(login, MainActivity.class);
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        loginWithPassword(server, PHONE, "secret1");

        AppServer.Account account = server.account(PHONE);
        // The server token, the accid and the chat token are kept in different stores, and each is
        // checked.
        assertEquals(account.token, XxUserUtils.INSTANCE.getUserData().getToken());
        assertEquals(account.accid, Preferences.getUserAccount());
        assertEquals(account.yxToken, Preferences.getUserToken());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void malformedPhoneAndWrongPasswordAreRefused() throws Exception {
        server.addAccount(PHONE, "secret1", "Alice");
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        // The last character is a letter. The format check refuses it before any request, so the
        // toast is there at once.
        type(login, R.id.edit_login_account, "1380000000a");
        type(login, R.id.edit_login_password, "secret1");
        click(login, R.id.login_login_button);
        assertEquals(string(R.string.xx_register_account_invalid), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_login_account, PHONE);
        type(login, R.id.edit_login_password, "wrong12");
        click(login, R.id.login_login_button);
        // The wrong password is refused by the server, so the toast arrives later and has to be
        // waited for.
        waitForToast(string(R.string.xx_login_failed, "账号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login stores no user data.
        assertNull(XxUserUtils.INSTANCE.getUserData());
    }

    @Test
    public void codeLoginSendsACodeAndRefusesAWrongOne() throws Exception {
        server.addAccount(PHONE, "secret1", "Alice");
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        click(login, R.id.login_switch_mode_text);
        View send = login.findViewById(R.id.login_send_code_button);
        assertEquals(View.VISIBLE, send.getVisibility());
        type(login, R.id.edit_login_account, PHONE);
        click(login, R.id.login_send_code_button);
        waitForToast(string(R.string.xx_code_send_hint));
        assertTrue(!send.isEnabled());
        String code = server.lastCode(PHONE);

        // Picks any code except the real one: 1111 if the real code happens to be 0000.
        type(login, R.id.edit_login_password, code.equals("0000") ? "1111" : "0000");
        click(login, R.id.login_login_button);
        waitForToast(string(R.string.xx_login_failed, "验证码错误"));

        type(login, R.id.edit_login_password, code);
        click(login, R.id.login_login_button);
        nextStarted(login, MainActivity.class);
        assertEquals(server.account(PHONE).accid, Preferences.getUserAccount());
    }

    @Test
    public void kickedOutByAnotherClientShowsWhoTookOver() throws Exception {
        MainActivity main = launch(MainActivity.class, loginWithPassword(server, PHONE, "secret1"));

        NimServer.kickOutByOtherClient(16); // a web client
        Intent kicked = nextStarted(main, XXLoginActivity.class);
        assertTrue(kicked.getBooleanExtra("KICK_OUT", false));
        // The chat token is cleared to an empty string, not to null.
        assertEquals("", Preferences.getUserToken());

        launch(XXLoginActivity.class, kicked);
        // The dialog appears only once the login screen is launched with the KICK_OUT intent.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.kickout_content, "网页端"), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void quittingLogsOutAndOpensTheLoginScreen() throws Exception {
        Intent main = loginWithPassword(server, PHONE, "secret1");
        // With this extra, the main screen logs out as soon as it starts.
        main.putExtra(MainActivity.EXTRA_APP_QUIT, true);
        MainActivity activity = launch(MainActivity.class, main);

        nextStarted(activity, XXLoginActivity.class);
        assertEquals("", Preferences.getUserToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertTrue(activity.isFinishing());
    }
}
