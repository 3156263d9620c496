package com.quatevio.xiaoxin.team;

import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.contact.activity.XXAddFriendGroupActivity;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.PlusMenuTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.team.activity.AdvancedTeamSearchActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the team search screen: joining an open team by id, and the three cases that must not
 * join or open a chat.
 */
public class TeamSearchTest extends AppTestCase {
    private static final String PHONE = "13800000006";

    /**
     * Creates the team on the test server as another account with an empty member list, so the
     * logged-in user starts outside it and the team counts only its creator as a member.
     */
    private static String team(String name, VerifyTypeEnum verifyType) {
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.VerifyType, verifyType);
        return NimServer.createTeamAs("xx13900000010", fields, Collections.<String>emptyList()).getId();
    }

    private AdvancedTeamSearchActivity openTeamSearch() throws Exception {
        // The search is reached from the plus menu's entry 1, then the add hub's group search.
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        PlusMenuTest.chooseFromPlusMenu(main, 1);
        XXAddFriendGroupActivity hub = launch(XXAddFriendGroupActivity.class, nextStarted(main, XXAddFriendGroupActivity.class));
        click(hub, R.id.search_group);
        return launch(AdvancedTeamSearchActivity.class, nextStarted(hub, AdvancedTeamSearchActivity.class));
    }

    /**
     * Waits until the result label shows exactly `shown`. That is the team's name for a hit, or
     * the not-exist message for an unknown id.
     */
    private static void search(final AdvancedTeamSearchActivity page, String teamId, final String shown) throws Exception {
        type(page, R.id.search_edit, teamId);
        click(page, R.id.search_button);
        waitFor(() -> shown.equals(((TextView) page.findViewById(R.id.search_result)).getText().toString()));
    }

    @Test
    public void joiningAnOpenTeamAddsTheUserAndOpensItsChat() throws Exception {
        String teamId = team("Hikers", VerifyTypeEnum.Free);
        AdvancedTeamSearchActivity page = openTeamSearch();
        search(page, teamId, "Hikers");
        click(page, R.id.search_action);
        waitForToast(string(R.string.team_join_success));
        assertEquals(teamId, nextStarted(page, MessageActivity.class).getStringExtra("account"));
        // The one-element array lets the callback write a value that the lambda below can read.
        final int[] members = new int[1];
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                members[0] = team.getMemberCount();
            }
        });
        // The creator plus the user who just joined gives 2.
        waitFor(() -> members[0] == 2);
    }

    @Test
    public void unknownIdsWaitingApplicationsAndPrivateTeamsDoNotJoin() throws Exception {
        String asking = team("Readers", VerifyTypeEnum.Apply);
        String closed = team("Family", VerifyTypeEnum.Private);
        AdvancedTeamSearchActivity page = openTeamSearch();
        // No team was created with this id, so the screen reports it as missing.
        search(page, "999999", string(R.string.team_not_exist));

        search(page, asking, "Readers");
        click(page, R.id.search_action);
        waitForToast(string(R.string.team_apply_to_join_send_success));
        search(page, closed, "Family");
        click(page, R.id.search_action);
        waitForToast(string(R.string.private_team_cant_join));
        // Neither the application nor the private team may open a chat.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
