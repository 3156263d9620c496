package com.quatevio.xiaoxin.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppTestCase;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.view.widget.SwitchButton;
import com.quatevio.xiaoxin.login.LoginTest;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberInfoActivity;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamMemberSearchActivity;
import com.netease.nim.uikit.mvvm.view.TeamManagerActivity;
import com.netease.nim.uikit.mvvm.view.VipGroupSettingActivity;
import com.netease.nim.uikit.utils.XxExtras;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Team chat, team settings, member search and member cards, as seen by the logged-in user who
 * creates the team.
 */
public class TeamTest extends AppTestCase {
    private static final String PHONE = "13800000020";
    private static final String BOB = "xx13900000001";
    private static final String CAROL = "xx13900000002";

    /**
     * Both fields are set by `openTeamChat`, which every test calls first.
     */
    private String teamId;
    private Team team;

    /** Logs in, makes a team with Bob and Carol, and opens its chat. */
    private MessageActivity openTeamChat() throws Exception {
        // The logged-in user creates the team below and so is its owner, with Bob and Carol as the
        // other members.
        MainActivity main = launch(MainActivity.class, LoginTest.loginWithPassword(server, PHONE, "secret1"));
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "Hikers");
        teamId = await(NIMClient.getService(TeamService.class)
                .createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList(BOB, CAROL))).getTeam().getId();
        team = await(NIMClient.getService(TeamService.class).queryTeam(teamId)); // the IM's live record
        NimUIKit.startTeamSession(main, teamId);
        return launch(MessageActivity.class, nextStarted(main, MessageActivity.class));
    }

    /** The team's info screen, from the team chat's menu. */
    private AdvancedTeamInfoActivity openTeamInfo() throws Exception {
        MessageActivity chat = openTeamChat();
        assertTrue(shadowOf(chat).clickMenuItem(R.id.action_team_info));
        AdvancedTeamInfoActivity info = launch(AdvancedTeamInfoActivity.class, nextStarted(chat, AdvancedTeamInfoActivity.class));
        waitFor(() -> text(info, R.id.team_info_members).contains(CAROL));
        return info;
    }

    /**
     * Blocks until the call ends. `result[1]` stays null while pending and becomes true or false
     * at the end. On failure or exception the result is null, so a chained getter on it throws.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(InvocationFuture<T> future) throws Exception {
        Object[] result = new Object[2];
        future.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                result[1] = true;
            }

            @Override
            public void onFailed(int code) {
                result[1] = false;
            }

            @Override
            public void onException(Throwable exception) {
                result[1] = false;
            }
        });
        waitFor(() -> result[1] != null);
        return (T) result[0];
    }

    /**
     * Activity and Dialog share no type for `findViewById`, hence the two overloads.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the portrait view of the first message sent by `account`, built fresh from the
     * adapter. Fails the test if that account sent nothing.
     */
    private static View headOf(ListView messages, String account) {
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            if (((IMMessage) messages.getAdapter().getItem(i)).getFromAccount().equals(account)) {
                return messages.getAdapter().getView(i, null, messages).findViewById(R.id.message_item_portrait);
            }
        }
        throw new AssertionError("no message from " + account);
    }

    /**
     * Picks an entry in the newest dialog. The entries are the children of the content view's
     * first child and are matched by exact text.
     */
    private static void chooseInMenu(String entry) {
        Dialog menu = ShadowDialog.getLatestDialog();
        ViewGroup list = (ViewGroup) menu.findViewById(android.R.id.content);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(entry)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    @Test
    public void ownerChangesTheSettingsAndAMemberIsRefused() throws Exception {
        AdvancedTeamInfoActivity info = openTeamInfo();
        click(info, R.id.team_info_manage);
        TeamManagerActivity manager = launch(TeamManagerActivity.class, nextStarted(info, TeamManagerActivity.class));
        // A new team starts out as apply-to-join.
        assertEquals(string(R.string.team_verify_apply),
                ((TextView) manager.findViewById(R.id.team_authentication_layout).findViewById(R.id.item_detail)).getText().toString());

        click(manager, R.id.team_authentication_layout);
        chooseInMenu(string(R.string.team_verify_free));
        waitForToast(string(R.string.update_success));
        // `team` is the live record, so the change shows here without querying again.
        assertEquals(VerifyTypeEnum.Free, team.getVerifyType());
        assertEquals(string(R.string.team_verify_free),
                ((TextView) manager.findViewById(R.id.team_authentication_layout).findViewById(R.id.item_detail)).getText().toString());

        click(manager, R.id.advance_member_protect_toggle);
        // This is an exact string comparison, so any change in key order or spacing of the
        // extension fails it.
        waitFor(() -> "{\"teamSafeGuard\":1}".equals(team.getExtension()));

        // the owner hands the team to Bob through the IM: as an ordinary member the next change is refused
        NIMClient.getService(TeamService.class).transferTeam(teamId, BOB, false);
        click(manager, R.id.team_invite_layout);
        chooseInMenu(string(R.string.team_invite_all));
        waitForToast(string(R.string.update_failed_n));
        // The refused change leaves the invite mode as it was.
        assertEquals(TeamInviteModeEnum.Manager, team.getTeamInviteMode());
    }

    @Test
    public void ownerTransfersTheTeamAndQuits() throws Exception {
        AdvancedTeamInfoActivity info = openTeamInfo();
        // Bob's message puts the team among the recent contacts, which must be gone after the
        // owner quits.
        NimServer.sendAs(BOB, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "hi all"));
        click(info, R.id.team_info_manage);
        TeamManagerActivity manager = launch(TeamManagerActivity.class, nextStarted(info, TeamManagerActivity.class));

        click(manager, R.id.team_trans_group_quit_layout);
        Intent select = nextStarted(manager, ContactSelectActivity.class);
        ContactSelectActivity selector = launch(ContactSelectActivity.class, select);
        ListView members = (ListView) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> members.getAdapter() != null);
        assertEquals(2, members.getAdapter().getCount()); // the owner is not offered
        // The first offered member is Bob, who becomes the new owner.
        members.setItemChecked(0, true);
        assertTrue(shadowOf(selector).clickMenuItem(R.id.action_done));
        // Robolectric does not deliver activity results itself, so the selector's result is handed
        // to the manager by hand.
        shadowOf(manager).receiveResult(select, Activity.RESULT_OK, shadowOf(selector).getResultIntent());

        waitForToast(string(R.string.team_transfer_success));
        assertEquals(BOB, shadowOf(manager).getResultIntent().getStringExtra(XxExtras.CREATOR));
        assertTrue(manager.isFinishing());
        assertEquals(TeamMemberType.Owner, NimUIKit.getTeamProvider().getTeamMember(teamId, BOB).getType());
        nextStarted(manager, MessageActivity.class);
        // After the transfer the former owner is no longer in the team.
        assertFalse(NimUIKit.getTeamProvider().getTeamMember(teamId, server.account(PHONE).accid).isInTeam());
        // Lets the main looper run up to 3 seconds of delayed work before the recent contacts are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(await(NIMClient.getService(MsgService.class).queryRecentContacts()).isEmpty());
    }

    @Test
    public void vipGradeIsSetReadBackAndUnsetWithOneTap() throws Exception {
        AdvancedTeamInfoActivity info = openTeamInfo();
        click(info, R.id.team_info_vip);
        Intent intent = nextStarted(info, VipGroupSettingActivity.class);
        VipGroupSettingActivity vip = launch(VipGroupSettingActivity.class, intent);
        // Reads the screen's private flag by reflection, so renaming that field breaks this test.
        Field ready = VipGroupSettingActivity.class.getDeclaredField("isHandOpenToggle");
        ready.setAccessible(true);
        waitFor(() -> ready.getBoolean(vip)); // the normal grade has been read
        SwitchButton toggle = vip.findViewById(R.id.redpack_advance_group_toggle);
        assertFalse(toggle.isChecked());

        toggle.performClick();
        // The announcement text is how the chosen grade shows up on the team record.
        waitFor(() -> string(R.string.xx_open_advance_group).equals(team.getAnnouncement()));

        // A fresh screen with the same intent must read the grade back and start checked.
        VipGroupSettingActivity again = launch(VipGroupSettingActivity.class, intent);
        SwitchButton vipToggle = again.findViewById(R.id.redpack_advance_group_toggle);
        waitFor(vipToggle::isChecked);
        vipToggle.performClick(); // the first tap sends the normal grade
        waitFor(() -> string(R.string.xx_close_advance_group).equals(team.getAnnouncement()));
    }

    @Test
    public void membersAreFoundByNameAndTheMemberScreensResultIsRelayed() throws Exception {
        AdvancedTeamInfoActivity info = openTeamInfo();
        click(info, R.id.team_info_search);
        Intent searchIntent = nextStarted(info, AdvancedTeamMemberSearchActivity.class);
        AdvancedTeamMemberSearchActivity search = launch(AdvancedTeamMemberSearchActivity.class, searchIntent);
        // The search view is set up asynchronously, so it is null at first.
        waitFor(() -> search.searchView != null);

        search.searchView.setQuery("nobody", false);
        assertEquals(0, search.searchResult.getAdapter().getCount());
        // "0000002" is part of Carol's account "xx13900000002" only. Bob's "xx13900000001" does
        // not contain it.
        search.searchView.setQuery("0000002", false);
        waitFor(() -> search.searchResult.getAdapter().getCount() == 1);
        View row = search.searchResult.getAdapter().getView(0, null, search.searchResult);
        assertEquals(CAROL, ((TextView) row.findViewById(R.id.contacts_item_name)).getText().toString());

        search.searchResult.performItemClick(row, 0, 0);
        Intent memberIntent = nextStarted(search, AdvancedTeamMemberInfoActivity.class);
        AdvancedTeamMemberInfoActivity member = launch(AdvancedTeamMemberInfoActivity.class, memberIntent);
        waitFor(() -> text(member, R.id.team_member_info_role).equals(string(R.string.team_role_member)));
        click(member, R.id.team_member_info_remove);
        waitFor(member::isFinishing);
        // The member screen's removal result goes back to the search screen by hand. The search
        // screen must pass it on unchanged.
        shadowOf(search).receiveResult(memberIntent, Activity.RESULT_OK, shadowOf(member).getResultIntent());

        Intent relayed = shadowOf(search).getResultIntent();
        assertEquals(CAROL, relayed.getStringExtra(AdvancedTeamMemberSearchActivity.EXTRA_ID));
        assertTrue(relayed.getBooleanExtra(AdvancedTeamMemberSearchActivity.EXTRA_ISREMOVE, false));
        shadowOf(info).receiveResult(searchIntent, Activity.RESULT_OK, relayed);
        // Relaying that result to the info screen drops Carol from its member list.
        waitFor(() -> !text(info, R.id.team_info_members).contains(CAROL));
    }

    @Test
    public void tappingAHeadInTheTeamChatShowsTheMembersCard() throws Exception {
        MessageActivity chat = openTeamChat();
        NimServer.sendAs(BOB, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "hi all"));
        type(chat, R.id.editTextMessage, "hello");
        click(chat, R.id.buttonSendMessage);
        ListView messages = chat.findViewById(R.id.messageListView);
        // The two messages are Bob's and the user's own.
        waitFor(() -> messages.getAdapter().getCount() == 2);

        headOf(messages, BOB).performClick();
        Dialog bobsCard = ShadowDialog.getLatestDialog();
        waitFor(() -> string(R.string.team_role_member).equals(text(bobsCard, R.id.user_profile_cards)));
        assertEquals(BOB, text(bobsCard, R.id.user_profile_group_name));
        // Another member's card shows the red packet entry. The user's own card hides it.
        assertEquals(View.VISIBLE, bobsCard.findViewById(R.id.user_profile_redpack).getVisibility());
        bobsCard.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(bobsCard.isShowing());

        headOf(messages, server.account(PHONE).accid).performClick();
        Dialog myCard = ShadowDialog.getLatestDialog();
        waitFor(() -> string(R.string.team_role_owner).equals(text(myCard, R.id.user_profile_cards)));
        assertEquals(View.GONE, myCard.findViewById(R.id.user_profile_redpack).getVisibility());
    }

    @Test
    public void tappingTheHeadOfAMemberWhoLeftShowsTheCardWithoutARole() throws Exception {
        MessageActivity chat = openTeamChat();
        NimServer.sendAs(BOB, MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, "bye all"));
        ListView messages = chat.findViewById(R.id.messageListView);
        waitFor(() -> messages.getAdapter().getCount() == 1);
        // Bob leaves only after his message is in the list, so his head is still there to tap.
        await(NIMClient.getService(TeamService.class).removeMember(teamId, BOB));

        headOf(messages, BOB).performClick();
        Dialog bobsCard = ShadowDialog.getLatestDialog();
        waitFor(bobsCard::isShowing); // the member lookup has answered
        // A sender who is no longer a member gets an empty role line.
        assertEquals("", text(bobsCard, R.id.user_profile_cards));
    }

    @Test
    public void anAtTypedInTheTeamChatPutsTheChosenMembersNameAfterIt() throws Exception {
        // Gives Bob the display name "Bob" so the member search can find him by name.
        server.addAccount("13900000001", "secret2", "Bob");
        MessageActivity chat = openTeamChat();
        assertEquals("Hikers", chat.getTitle().toString());
        // Typing "@" opens the member search.
        type(chat, R.id.editTextMessage, "hi @");
        Intent searchIntent = nextStarted(chat, AdvancedTeamMemberSearchActivity.class);
        AdvancedTeamMemberSearchActivity search = launch(AdvancedTeamMemberSearchActivity.class, searchIntent);
        waitFor(() -> search.searchView != null);
        search.searchView.setQuery("Bob", false);
        waitFor(() -> search.searchResult.getAdapter().getCount() == 1);
        search.searchResult.performItemClick(null, 0, 0);
        assertEquals(XXConstants.XX_MEMBER_SEARCH_RESULTCODE, shadowOf(search).getResultCode());
        shadowOf(chat).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The chosen name goes after the "@", followed by one space.
        assertEquals("hi @Bob ", text(chat, R.id.editTextMessage));
    }
}
