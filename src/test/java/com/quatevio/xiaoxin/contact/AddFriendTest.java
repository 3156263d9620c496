package com.quatevio.xiaoxin.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.activity.AddFriendActivity;
import com.quatevio.xiaoxin.contact.activity.XXAddFriendGroupActivity;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.PlusMenuTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddFriendTest extends AppTestCase {
    /**
     * The logged-in user's phone for every test here.
     */
    private static final String PHONE = "13800000005";

    /**
     * Sets a profile on NimServer as that account would set it.
     */
    private static void user(String account, String name, String extension) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>();
        fields.put(UserInfoFieldEnum.Name, name);
        // The extension's "needAuth" decides how adding works: "0" adds directly, "1" or no
        // setting sends a verification request.
        fields.put(UserInfoFieldEnum.EXTEND, extension);
        NimServer.updateUserInfoAs(account, fields);
    }

    /** The "+" menu's add entry, then "search friend". */
    private static AddFriendActivity openAddFriend(MainActivity main) throws Exception {
        PlusMenuTest.chooseFromPlusMenu(main, 1);
        XXAddFriendGroupActivity hub = launch(XXAddFriendGroupActivity.class, nextStarted(main, XXAddFriendGroupActivity.class));
        click(hub, R.id.search_friend);
        return launch(AddFriendActivity.class, nextStarted(hub, AddFriendActivity.class));
    }

    private static void search(final AddFriendActivity page, String account, final String shown) throws Exception {
        type(page, R.id.search_edit, account);
        click(page, R.id.search_button);
        // Waits for the shown text: the found user's name, or the not-exist message.
        waitFor(() -> shown.equals(((TextView) page.findViewById(R.id.search_result)).getText().toString()));
    }

    @Test
    public void aDirectAddShowsTheNewFriendInTheContactsTab() throws Exception {
        user("xx13900000005", "Bob", "{\"needAuth\":\"0\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                LoginTest.loginWithPassword(server, PHONE, "secret1")).setup();
        AddFriendActivity page = openAddFriend(controller.get());
        search(page, "xx13900000005", "Bob");
        click(page, R.id.search_action);
        waitForToast(string(R.string.add_friend_success));

        // The contact list is read after a pause and resume, as on returning to the screen.
        controller.pause().resume();
        ListView contacts = controller.get().findViewById(R.id.contact_list_view);
        assertEquals(1, contacts.getAdapter().getCount());
        assertEquals("Bob", contacts.getAdapter().getItem(0));
    }

    @Test
    public void verificationSendsARequestAndAnUnknownAccountIsRefused() throws Exception {
        // Trailing space kept on purpose; the extension must still read as needAuth "1".
        user("xx13900000006", "Dan", "{\"needAuth\":\"1\"} "); // as the privacy screen writes it
        user("xx13900000007", "Eve", null); // no setting: verification, as the privacy screen shows
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        String me = server.account(PHONE).accid;
        AddFriendActivity page = openAddFriend(main);
        for (String[] target : new String[][]{{"xx13900000006", "Dan"}, {"xx13900000007", "Eve"}}) {
            search(page, target[0], target[1]);
            // Without the reset, the second pass would match the first pass's toast at once.
            ShadowToast.reset();
            click(page, R.id.search_action);
            waitForToast(string(R.string.add_friend_verify_tip));
            // Exactly one request, from this user, per target.
            assertEquals(Arrays.asList(me), NimServer.friendRequestsTo(target[0]));
            assertFalse(NIMClient.getService(FriendService.class).isMyFriend(target[0]));
        }

        search(page, "xx13999999999", string(R.string.user_not_exist));
        // An unknown account leaves no add action to press.
        assertTrue(page.findViewById(R.id.search_action).getVisibility() == View.GONE);
    }
}
