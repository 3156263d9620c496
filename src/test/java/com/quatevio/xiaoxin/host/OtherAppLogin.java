package com.quatevio.xiaoxin.host;

import android.content.Intent;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.sdklibrary.LoginAuthActivity;
import com.quatevio.xiaoxin.sdklibrary.SDKControllerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static com.quatevio.xiaoxin.sdklibrary.SdkEntryTest.returnResult;
import static com.quatevio.xiaoxin.sdklibrary.SdkEntryTest.sdkRequest;
import static com.quatevio.xiaoxin.sdklibrary.SdkEntryTest.startedForResult;
import static org.robolectric.Shadows.shadowOf;

/**
 * An example of another app using the SDK entry (not a test): it starts the entry by its action and
 * category for "login_auth" and prints the result code and the token; the user (played here) logs
 * in and allows. Run: mvn -q test -Dtest=OtherAppLogin -Dsurefire.failIfNoSpecifiedTests=false
 */
public class OtherAppLogin extends AppTestCase {

    @Test
    public void loginWithXiaoXin() throws Exception {
        // The key and secret registered here are the ones the entry request below carries.
        server.registerApp("reader", "Reader", server.baseUrl() + "reader.png", "s3cret");
        // The account the user types into the login screen.
        server.addAccount("13800000001", "secret1", "Alice");

        // the other app
        SDKControllerActivity entry = launch(SDKControllerActivity.class,
                sdkRequest("login_auth").putExtra("appKey", "reader").putExtra("appSecret", "s3cret"));

        // the user logs in and allows
        IntentForResult loginRequest = startedForResult(entry, XXLoginActivity.class);
        XXLoginActivity login = launch(XXLoginActivity.class, loginRequest.intent);
        type(login, R.id.edit_login_account, "13800000001");
        type(login, R.id.edit_login_password, "secret1");
        click(login, R.id.login_login_button);
        // Waiting for the login screen to finish makes sure its result is set before it is handed
        // back.
        waitFor(login::isFinishing);
        // Robolectric does not deliver activity results by itself, so the login screen's result is
        // passed to the entry by hand before the entry asks for authorization.
        returnResult(entry, loginRequest, login);
        IntentForResult authRequest = startedForResult(entry, LoginAuthActivity.class);
        LoginAuthActivity auth = launch(LoginAuthActivity.class, authRequest.intent);
        click(auth, R.id.tv_login);
        waitFor(auth::isFinishing);
        // Handing back the auth screen's result is what lets the entry finish with its own result.
        returnResult(entry, authRequest, auth);

        // the other app's onActivityResult
        Intent data = shadowOf(entry).getResultIntent();
        System.out.println("result code: " + shadowOf(entry).getResultCode());
        // A missing result intent prints as null instead of throwing.
        System.out.println("token: " + (data == null ? null : data.getStringExtra("appToken")));
    }
}
