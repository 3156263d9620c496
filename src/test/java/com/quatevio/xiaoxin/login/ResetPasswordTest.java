package com.quatevio.xiaoxin.login;

import android.content.Intent;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetImpl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetPasswordTest extends AppTestCase {
    private static final String PHONE = "13800000005";

    @Test
    public void aForgottenPasswordIsResetThroughAnSmsCode() throws Exception {
        server.addAccount(PHONE, "secret1", "Alice");
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        click(login, R.id.login_forget_password_text);
        Intent forgot = nextStarted(login, XXRegisterCodeActivity.class);
        // The same code screen serves both registration and reset. This extra selects the reset
        // flow.
        assertTrue(forgot.getBooleanExtra("xx_forget_password_key", false));

        XXRegisterCodeActivity codeScreen = launch(XXRegisterCodeActivity.class, forgot);
        type(codeScreen, R.id.xx_register_code_number_et, PHONE);
        click(codeScreen, R.id.xx_register_code_get_btn);
        waitForToast(string(R.string.register_send_success));
        String code = server.lastCode(PHONE);
        // Picks any code except the real one: 1111 if the real code happens to be 0000.
        type(codeScreen, R.id.xx_register_code_et, code.equals("0000") ? "1111" : "0000");
        click(codeScreen, R.id.xx_register_code_next_btn);
        waitForToast(string(R.string.xx_register_code_next_error, "验证码错误"));

        type(codeScreen, R.id.xx_register_code_et, code);
        click(codeScreen, R.id.xx_register_code_next_btn);
        Intent reset = nextStarted(codeScreen, XXResetPasswordActivity.class);

        XXResetPasswordActivity resetScreen = launch(XXResetPasswordActivity.class, reset);
        type(resetScreen, R.id.xx_reset_password_et, "newpass2");
        click(resetScreen, R.id.xx_reset_password_btn);
        waitFor(resetScreen::isFinishing);
        // Robolectric does not pass the result back by itself. The reset screen's 101 is handed to
        // the code screen, which must then finish.
        assertEquals(101, shadowOf(resetScreen).getResultCode());
        shadowOf(codeScreen).receiveResult(reset, 101, null);
        assertTrue(codeScreen.isFinishing());

        // After the reset, the new password logs in with 200 and the old one is refused with 2006.
        assertEquals(200, loginCode("newpass2"));
        assertEquals(2006, loginCode("secret1"));
    }

    /**
     * Logs in through the network layer directly, with no screen, and returns the code of the
     * first result. It waits until at least one result arrives.
     */
    private static int loginCode(String password) throws Exception {
        final List<HttpResult<CustomerDataBean>> results = new ArrayList<>();
        XXLoginNetImpl.getInstance().login(PHONE, password).subscribe(results::add);
        waitFor(() -> !results.isEmpty());
        return results.get(0).getResultCode();
    }
}
