package com.quatevio.xiaoxin.main;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.GlobalSearchActivity;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class GlobalSearchTest extends AppTestCase {
    private static final String PHONE = "13800000007";

    @Test
    public void theSessionListsSearchBarFindsFriendsAndTeamsByNameOrAccount() throws Exception {
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        String me = server.account(PHONE).accid;
        Map<UserInfoFieldEnum, Object> carol = new HashMap<>();
        carol.put(UserInfoFieldEnum.Name, "Carol");
        // The name is set before adding the friend, so "car" can match "Carol".
        NimServer.updateUserInfoAs("xx13900000008", carol);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("xx13900000008", VerifyType.DIRECT_ADD, ""));
        Map<TeamFieldEnum, Serializable> readers = new HashMap<>();
        readers.put(TeamFieldEnum.Name, "Readers");
        // Only this team contains me. The second "Readers" team leaves me out, so "READ" must give
        // exactly one row.
        String teamId = NimServer.createTeamAs("xx13900000009", readers, Arrays.asList(me)).getId();
        NimServer.createTeamAs("xx13900000009", readers, Collections.<String>emptyList()); // not mine

        click(main, R.id.search_head);
        Intent intent = nextStarted(RuntimeEnvironment.getApplication(), GlobalSearchActivity.class);
        // The session list's search bar asks for the item types {1, 2}, in this order.
        assertArrayEquals(new int[]{1, 2}, intent.getIntArrayExtra("KEY_EXTRA_ITEM_TYPES"));
        GlobalSearchActivity search = launch(GlobalSearchActivity.class, intent);
        ListView results = search.findViewById(R.id.search_list);

        // The query is lower case and the name is "Carol", so this match, like "READ" for
        // "Readers", ignores case.
        type(search, R.id.search_edit, "car");
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals("xx13900000008", nextStarted(search, MessageActivity.class).getStringExtra("account"));

        type(search, R.id.search_edit, "READ");
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals(teamId, nextStarted(search, MessageActivity.class).getStringExtra("account"));

        // An account number matches too, and the row shows the display name, not the account.
        type(search, R.id.search_edit, "13900000008");
        assertEquals("Carol", results.getAdapter().getItem(0));
        type(search, R.id.search_edit, "nobody");
        // No match gives zero rows and shows the empty view.
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_empty).getVisibility());
    }
}
