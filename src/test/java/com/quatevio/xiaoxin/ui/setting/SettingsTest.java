package com.quatevio.xiaoxin.ui.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.database.XxSPUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.config.preference.UserPreferences;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.quatevio.xiaoxin.main.activity.AboutActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.NoDisturbActivity;
import com.quatevio.xiaoxin.main.activity.WelcomeActivity;
import com.quatevio.xiaoxin.main.activity.XXChangePasswordActivity;
import com.quatevio.xiaoxin.main.activity.XXSafetyActivity;
import com.quatevio.xiaoxin.ui.setting.common.CommonActivity;
import com.quatevio.xiaoxin.ui.setting.privacy.PrivacyActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SettingScreenTestCase {

    @Test
    public void theSettingsRowsOpenTheirScreens() throws Exception {
        SettingActivity settings = openSettings();
        tapRow(settings, R.string.label_safety, XXSafetyActivity.class);
        tapRow(settings, R.string.label_new_message_notify, NoDisturbActivity.class);
        tapRow(settings, R.string.label_privacy, PrivacyActivity.class);
        tapRow(settings, R.string.label_common, CommonActivity.class);

        AboutActivity about = launch(AboutActivity.class, tapRow(settings, R.string.label_about, AboutActivity.class));
        assertEquals(string(R.string.app_name), ((TextView) about.findViewById(R.id.about_name)).getText().toString());
        // The version row is the label_version format filled with "3.2.1".
        assertEquals(string(R.string.label_version, "3.2.1"), ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void changingThePasswordChecksTheOldOneThenTakesTheNewOneTwice() throws Exception {
        SettingActivity settings = openSettings();
        XXSafetyActivity safety = launch(XXSafetyActivity.class, tapRow(settings, R.string.label_safety, XXSafetyActivity.class));
        click(safety, R.id.xx_relative_change_password);
        XXChangePasswordActivity change = launch(XXChangePasswordActivity.class, nextStarted(safety, XXChangePasswordActivity.class));
        assertEquals(PHONE, ((TextView) change.findViewById(R.id.xx_cellphone)).getText().toString());

        // A wrong old password shows the server's message and keeps the new-password section
        // hidden.
        type(change, R.id.xx_old_password, "wrong12");
        click(change, R.id.xx_confirm);
        waitForToast(string(R.string.xx_check_password_failed, "原密码错误"));
        assertEquals(View.GONE, change.findViewById(R.id.xx_change_password_rl).getVisibility());

        type(change, R.id.xx_old_password, "secret1");
        click(change, R.id.xx_confirm);
        waitForToast(string(R.string.xx_check_password_success));
        // Only a correct old password reveals the section for the new password.
        assertEquals(View.VISIBLE, change.findViewById(R.id.xx_change_password_rl).getVisibility());

        type(change, R.id.xx_old_password, "newpass1");
        type(change, R.id.xx_new_password, "newpass2");
        click(change, R.id.xx_confirm);
        // These refusals are read without waiting, so they come from checks made before any
        // request: two differing entries, then a too-short password.
        assertEquals(string(R.string.xx_change_password_same), ShadowToast.getTextOfLatestToast());
        type(change, R.id.xx_old_password, "12");
        type(change, R.id.xx_new_password, "12");
        click(change, R.id.xx_confirm);
        assertEquals(string(R.string.login_reset_password_des), ShadowToast.getTextOfLatestToast());

        type(change, R.id.xx_old_password, "newpass1");
        type(change, R.id.xx_new_password, "newpass1");
        click(change, R.id.xx_confirm);
        waitForToast(string(R.string.xx_change_password_success));
        // A successful change finishes the screen and keeps the same signed-in account.
        assertTrue(change.isFinishing());
        assertEquals(server.account(PHONE).accid, XxUserUtils.INSTANCE.getUserData().getAccid());

        // From now on the old password is refused at login and the new one opens the main screen.
        XXLoginActivity login = launch(XXLoginActivity.class, new Intent());
        type(login, R.id.edit_login_account, PHONE);
        type(login, R.id.edit_login_password, "secret1");
        click(login, R.id.login_login_button);
        waitForToast(string(R.string.xx_login_failed, "账号或密码错误"));
        type(login, R.id.edit_login_password, "newpass1");
        click(login, R.id.login_login_button);
        nextStarted(login, MainActivity.class);
    }

    @Test
    public void theNotificationAndNoDisturbChoicesAreKeptAfterReopening() throws Exception {
        SettingActivity settings = openSettings();
        NoDisturbActivity notify = launch(NoDisturbActivity.class, tapRow(settings, R.string.label_new_message_notify, NoDisturbActivity.class));
        row(notify, R.string.label_message_notify).findViewById(R.id.setting_toggle).performClick();
        row(notify, R.string.label_no_disturbing).findViewById(R.id.setting_toggle).performClick();
        tapRow(notify, R.string.label_no_disturb_begin, null);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Notifications are off and no-disturb is on from 23:30. The begin time is kept in both
        // UserPreferences and XxSPUtils.
        assertFalse(UserPreferences.getNotificationToggle());
        assertTrue(UserPreferences.getStatusConfig().downTimeToggle);
        assertEquals("23:30", UserPreferences.getStatusConfig().downTimeBegin);
        assertEquals("23:30", XxSPUtils.INSTANCE.getNoDisturbStartTime());

        // A reopened screen must show all three choices as saved.
        NoDisturbActivity reopened = launch(NoDisturbActivity.class, tapRow(settings, R.string.label_new_message_notify, NoDisturbActivity.class));
        assertFalse(((android.widget.Checkable) row(reopened, R.string.label_message_notify).findViewById(R.id.setting_toggle)).isChecked());
        assertTrue(((android.widget.Checkable) row(reopened, R.string.label_no_disturbing).findViewById(R.id.setting_toggle)).isChecked());
        assertEquals("23:30", ((TextView) row(reopened, R.string.label_no_disturb_begin).findViewById(R.id.setting_detail)).getText().toString());
    }

    @Test
    public void loggingOutOpensTheLoginScreenNowAndAtTheNextLaunch() throws Exception {
        final SettingActivity settings = openSettings();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on each poll until an alert dialog has appeared.
                settings.findViewById(R.id.btn_logout).performClick();
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logging out starts MainActivity. Delivering that intent to the existing main screen
        // makes it open the login screen.
        main.newIntent(nextStarted(settings, MainActivity.class));

        nextStarted(main.get(), XXLoginActivity.class);
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // The local login flag is cleared after the screen changes, so poll for it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !XxUserUtils.INSTANCE.getUserData().isLogin();
            }
        });
        // The stored token is emptied, so a fresh launch from WelcomeActivity also goes to the
        // login screen.
        assertEquals("", Preferences.getUserToken());
        nextStarted(Robolectric.setupActivity(WelcomeActivity.class), XXLoginActivity.class);
    }
}
