package com.quatevio.xiaoxin.main;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.SystemMessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessageTest extends AppTestCase {
    private static final String PHONE = "13800000041";
    private static final String FRIEND = "xx13900000041", OWNER = "xx13900000042";

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requestsAndInvitationsAreAgreedRejectedAndDeleted() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        String me = server.account(PHONE).accid;
        // The friend request and the team invitation are raised on the server as the other
        // accounts, before the contacts tab is opened.
        NimServer.requestFriendAs(FRIEND, me, "我是朋友");
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Hikers");
        Team team = NimServer.createTeamAs(OWNER, fields, Arrays.asList(OWNER));
        NimServer.inviteAs(OWNER, team.getId(), me);

        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        final android.view.ViewGroup funcItems = main.findViewById(R.id.contact_func_items);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return funcItems.getChildCount() == 1;
            }
        });
        View entry = funcItems.getChildAt(0);
        assertEquals(string(R.string.verify_reminder), ((TextView) entry).getText().toString());
        entry.performClick();
        SystemMessageActivity screen = launch(SystemMessageActivity.class, nextStarted(main, SystemMessageActivity.class));

        final ListView list = screen.findViewById(R.id.system_message_list);
        // Both notices must arrive. The invitation sits at row 0 and the friend request at row 1.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        View invite = list.getAdapter().getView(0, null, list);
        View request = list.getAdapter().getView(1, null, list);
        assertEquals(string(R.string.system_message_team_invite, "Hikers"), text(invite, R.id.system_message_content));
        assertEquals(string(R.string.system_message_add_friend), text(request, R.id.system_message_content));

        // Agreeing has to make the sender a friend on the client. The row is then rebuilt on each
        // poll, because the view fetched earlier does not change with the item.
        request.findViewById(R.id.system_message_agree).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NIMClient.getService(FriendService.class).isMyFriend(FRIEND);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(R.string.system_message_passed).equals(text(list.getAdapter().getView(1, null, list), R.id.system_message_result));
            }
        });

        // Rejecting the invitation marks its row declined.
        invite.findViewById(R.id.system_message_reject).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(R.string.system_message_declined).equals(text(list.getAdapter().getView(0, null, list), R.id.system_message_result));
            }
        });
        // The agreed request no longer waits on the server.
        assertFalse(NimServer.friendRequestsTo(me).contains(FRIEND));

        // A long press opens a list dialog whose first item deletes the row. Only the agreed
        // request is left, now at row 0.
        list.getAdapter().getView(0, null, list).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 1;
            }
        });
        assertTrue(string(R.string.system_message_passed).equals(text(list.getAdapter().getView(0, null, list), R.id.system_message_result)));
    }
}
