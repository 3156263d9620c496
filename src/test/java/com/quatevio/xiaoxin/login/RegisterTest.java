package com.quatevio.xiaoxin.login;

import android.content.Intent;
import android.webkit.WebView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {
    private static final String PHONE = "13800000004";

    @Test
    public void registeringFromTheLoginScreenLogsTheNewAccountIn() throws Exception {
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        click(login, R.id.login_register_text);
        XXRegisterCodeActivity codeScreen = launch(XXRegisterCodeActivity.class, nextStarted(login, XXRegisterCodeActivity.class));

        type(codeScreen, R.id.xx_register_code_number_et, PHONE);
        click(codeScreen, R.id.xx_register_code_get_btn);
        waitForToast(string(R.string.register_send_success));
        type(codeScreen, R.id.xx_register_code_et, server.lastCode(PHONE));
        click(codeScreen, R.id.xx_register_code_next_btn);
        Intent next = nextStarted(codeScreen, XXRegisterActivity.class);
        // The code screen passes the phone on under "number".
        assertEquals(PHONE, next.getStringExtra("number"));

        XXRegisterActivity register = launch(XXRegisterActivity.class, next);
        // "ab" is refused by the account name check with an immediate toast. The name typed next
        // passes.
        type(register, R.id.xx_register_number_et, "ab");
        type(register, R.id.xx_register_password_et, "secret1");
        click(register, R.id.xx_register_btn);
        assertEquals(string(R.string.xx_account_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Only the name changes here; the password typed before stays in its field.
        type(register, R.id.xx_register_number_et, "alice_01");
        click(register, R.id.xx_register_btn);
        nextStarted(register, MainActivity.class);
        // The account exists only after registering, and it carries the chosen name.
        AppServer.Account account = server.account(PHONE);
        assertEquals("alice_01", account.name);
        assertEquals(account.accid, Preferences.getUserAccount());
    }

    @Test
    public void aRegisteredPhoneIsRefused() throws Exception {
        server.addAccount(PHONE, "secret1", "Alice");
        XXRegisterCodeActivity codeScreen = launch(XXRegisterCodeActivity.class, new Intent());
        type(codeScreen, R.id.xx_register_code_number_et, PHONE);
        click(codeScreen, R.id.xx_register_code_get_btn);
        waitForToast(string(R.string.xx_register_code_next_error, "手机号已注册"));
        // No code is recorded for a phone that is already registered.
        assertNull(server.lastCode(PHONE));
    }

    @Test
    public void theAgreementLinkOpensTheWebPage() throws Exception {
        XXRegisterCodeActivity codeScreen = launch(XXRegisterCodeActivity.class, new Intent());
        click(codeScreen, R.id.xx_code_user_protocol);
        // The link starts the page from the application context, so the intent is found on the
        // application's shadow, not the activity's.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        WebViewActivity page = launch(WebViewActivity.class, web);
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://api.chat-service.example/yx-api/agreement/userAgreement.html", shadowOf(webView).getLastLoadedUrl());
        // The page stays open after loading.
        assertFalse(page.isFinishing());
    }
}
