package com.quatevio.xiaoxin.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.activity.XXAddFriendGroupActivity;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WebViewActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.mvvm.view.XxScanQRCodeActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PlusMenuTest extends AppTestCase {
    private static final String PHONE = "13800000004";

    /** Opens the main screen's "+" menu and picks the action at index. */
    public static void chooseFromPlusMenu(MainActivity main, int index) {
        main.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView actions = popup.getContentView().findViewById(R.id.recycle_actions);
        // A RecyclerView in a popup is not laid out in a test and has no children. Measuring with
        // 0 (unspecified) and laying out creates them, so getChildAt finds the action.
        actions.measure(0, 0);
        actions.layout(0, 0, actions.getMeasuredWidth(), actions.getMeasuredHeight());
        actions.getChildAt(index).performClick();
    }

    @Test
    public void createGroupPicksFriendsCreatesTheTeamAndOpensItsChat() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        for (String friend : new String[]{"xx13900000001", "xx13900000002"}) {
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(friend, VerifyType.DIRECT_ADD, ""));
        }
        chooseFromPlusMenu(main, 0);
        // The selector is started for a result, which is fed back to the main screen below.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ContactSelectActivity selector = launch(ContactSelectActivity.class, pick);

        // nothing picked: refused, the selector stays
        shadowOf(selector).clickMenuItem(R.id.action_done);
        // The selector demands at least one pick.
        assertEquals(string(R.string.contact_select_min, 1), ShadowToast.getTextOfLatestToast());
        assertFalse(selector.isFinishing());

        // The selector's list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        // Rows 0 and 1 are the two friends added above.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        shadowOf(selector).clickMenuItem(R.id.action_done);
        // The selector's own result intent is handed to the main screen as if the selector had
        // returned.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        String teamId = nextStarted(main, MessageActivity.class).getStringExtra("account");
        final List<String> members = new ArrayList<>();
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                for (TeamMember member : result) {
                    members.add(member.getAccount());
                }
            }
        });
        // The member list is filled in a callback, so it is polled.
        waitFor(() -> !members.isEmpty());
        // The creator comes first, then the picked friends in their order.
        assertEquals(Arrays.asList(server.account(PHONE).accid, "xx13900000001", "xx13900000002"), members);
    }

    @Test
    public void plusMenuOpensTheAddHubTheScannerAndTheHelpPage() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        chooseFromPlusMenu(main, 1);
        XXAddFriendGroupActivity hub = launch(XXAddFriendGroupActivity.class, nextStarted(main, XXAddFriendGroupActivity.class));
        click(hub, R.id.scan_qrcode);
        nextStarted(hub, XxScanQRCodeActivity.class);

        chooseFromPlusMenu(main, 2);
        nextStarted(main, XxScanQRCodeActivity.class);
        chooseFromPlusMenu(main, 3);
        assertEquals("https://www.help.example/help.html", nextStarted(main, WebViewActivity.class).getStringExtra("web_url"));
    }
}
