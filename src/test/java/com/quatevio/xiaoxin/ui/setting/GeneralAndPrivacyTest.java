package com.quatevio.xiaoxin.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils;
import com.quatevio.xiaoxin.contact.activity.BlackListActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.ui.setting.common.CommonActivity;
import com.quatevio.xiaoxin.ui.setting.common.TextSizeChangeActivity;
import com.quatevio.xiaoxin.ui.setting.privacy.PrivacyActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GeneralAndPrivacyTest extends SettingScreenTestCase {

    /**
     * Reads the detail text of the titled row. row() lays the list out first, so the row's view
     * exists.
     */
    private static String detail(Activity screen, int title) {
        return ((TextView) row(screen, title).findViewById(R.id.setting_detail)).getText().toString();
    }

    private static Checkable toggle(Activity screen, int title) {
        return row(screen, title).findViewById(R.id.setting_toggle);
    }

    /**
     * Confirms the latest alert dialog, then idles the main looper so work posted by the click has
     * run before the next assertion.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Has "bob" send a one-to-one text to the logged-in account. The message is returned so its
     * status can be checked after the send.
     */
    private IMMessage fromBob(String text) {
        IMMessage message = MessageBuilder.createTextMessage(server.account(PHONE).accid, SessionTypeEnum.P2P, text);
        NimServer.sendAs("bob", message);
        return message;
    }

    @Test
    public void aChosenFontSizeIsSavedAndTheMainScreenRestarts() throws Exception {
        CommonActivity common = launch(CommonActivity.class, tapRow(openSettings(), R.string.label_common, CommonActivity.class));
        TextSizeChangeActivity size = launch(TextSizeChangeActivity.class, tapRow(common, R.string.label_font_size, TextSizeChangeActivity.class));
        ((SeekBar) size.findViewById(R.id.seek_bar)).setProgress(2);
        click(size, R.id.tv_confirm);

        // A seek bar progress of 2 is stored as font size 3. The 1 is only what is read when
        // nothing has been saved.
        assertEquals(3, SPUtils.Companion.getIntWithDefault("fontSize", 1));
        assertTrue(nextStarted(size, MainActivity.class).getBooleanExtra("changeFontSize", false));
    }

    @Test
    public void clearingTheCacheAndTheHistoryAndTheKeptEarphoneMode() throws Exception {
        SettingActivity settings = openSettings();
        // Writing 2 * 1024 * 1024 zero bytes under the SDK's lucene directory makes the cache row
        // read exactly "2.00 M".
        File lucene = new File(NIMClient.getSdkStorageDirPath(), "lucene");
        lucene.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(lucene, "index"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        // One incoming message gives the main screen one session, so clearing the history has
        // something visible to remove.
        fromBob("hi");
        ListView sessions = main.get().findViewById(R.id.recycler_view);
        waitFor(() -> sessions.getAdapter().getCount() == 1);
        CommonActivity common = launch(CommonActivity.class, tapRow(settings, R.string.label_common, CommonActivity.class));
        assertEquals("2.00 M", detail(common, R.string.clear));

        tapRow(common, R.string.clear, null);
        confirm();
        assertEquals("0.00 M", detail(common, R.string.clear));
        // Clearing must empty the SDK storage as well as the shown figure.
        assertEquals(0, NimServer.INSTANCE.getCacheSize());

        tapRow(common, R.string.clear_chat_history, null);
        confirm();
        assertEquals(string(R.string.clear_msg_history_success), ShadowToast.getTextOfLatestToast());
        waitFor(() -> sessions.getAdapter().getCount() == 0); // the main screen's session list follows

        ((View) toggle(common, R.string.setting_earphone_mode)).performClick();
        // The switch writes straight through to the UI kit, and a freshly opened screen reads it
        // back checked.
        assertTrue(NimUIKit.isEarPhoneModeEnable());
        CommonActivity reopened = launch(CommonActivity.class, tapRow(settings, R.string.label_common, CommonActivity.class));
        assertTrue(toggle(reopened, R.string.setting_earphone_mode).isChecked());
    }

    @Test
    public void friendVerificationIsWrittenToTheIMAndAFailedWriteTurnsTheSwitchBack() throws Exception {
        SettingActivity settings = openSettings();
        String me = server.account(PHONE).accid;
        PrivacyActivity privacy = launch(PrivacyActivity.class, tapRow(settings, R.string.label_privacy, PrivacyActivity.class));
        assertTrue(toggle(privacy, R.string.label_friend_verification).isChecked());

        ((View) toggle(privacy, R.string.label_friend_verification)).performClick();
        // Switching verification off is saved in the IM user info extension as needAuth = "0".
        // Reopening the screen shows it off.
        waitForToast(string(R.string.tip_setting_succeed));
        assertEquals("0", NIMClient.getService(UserService.class).getUserInfo(me).getExtensionMap().get("needAuth"));
        privacy = launch(PrivacyActivity.class, tapRow(settings, R.string.label_privacy, PrivacyActivity.class));
        assertFalse(toggle(privacy, R.string.label_friend_verification).isChecked());

        // Once logged out the write fails, and the switch must go back to its previous state
        // instead of staying where it was tapped.
        NIMClient.getService(AuthService.class).logout();
        ((View) toggle(privacy, R.string.label_friend_verification)).performClick();
        waitForToast(string(R.string.tip_setting_failed));
        assertFalse(toggle(privacy, R.string.label_friend_verification).isChecked());
    }

    @Test
    public void aBlacklistedFriendCannotMessageUntilRemoved() throws Exception {
        SettingActivity settings = openSettings();
        fromBob("hi");
        // Bob is added directly as a friend so he can be picked for the blacklist.
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("bob", VerifyType.DIRECT_ADD, ""));
        PrivacyActivity privacy = launch(PrivacyActivity.class, tapRow(settings, R.string.label_privacy, PrivacyActivity.class));
        BlackListActivity black = launch(BlackListActivity.class, tapRow(privacy, R.string.label_black_list, BlackListActivity.class));
        assertEquals(View.VISIBLE, black.findViewById(R.id.black_list_empty).getVisibility());

        click(black, R.id.black_list_add);
        Intent select = nextStarted(black, ContactSelectActivity.class);
        // Returns bob from the contact picker as its result list.
        shadowOf(black).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ContactSelectActivity.RESULT_DATA, new ArrayList<>(Arrays.asList("bob"))));
        ListView list = black.findViewById(R.id.black_list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, black.findViewById(R.id.black_list_empty).getVisibility());
        // While bob is blacklisted his sends fail. After removal they succeed again.
        assertEquals(MsgStatusEnum.fail, fromBob("let me in").getStatus());

        // The row's remove button exists only after the list has been measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.removeBtn).performClick();
        waitForToast(string(R.string.black_list_removed));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(MsgStatusEnum.success, fromBob("thanks").getStatus());
    }
}
