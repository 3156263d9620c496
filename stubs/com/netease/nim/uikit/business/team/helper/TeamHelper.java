// Stand-in for NIM UIKit's TeamHelper (the UIKit fork is not served): team member names, the
// contact selector set-up for creating a team, and the names and menus of a team's join
// verification, invite mode and info update mode (menu entries in the enums' value order, then
// cancel).
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class TeamHelper {

    /** "我" for the logged-in account, else the member's name. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account.equals(NimUIKit.getAccount())) {
            return NimUIKit.getContext().getString(R.string.team_member_me);
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
        // teamId is ignored here; the UIKit first tries the member's team nickname.
        return UserInfoHelper.getUserDisplayName(account);
    }

    /**
     * Pick the friends for a new team (at least one); those already in it stay out, and at most
     * teamCapacity members fit.
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = NimUIKit.getContext().getString(R.string.invite_member);
        option.maxSelectNum = teamCapacity;
        option.minSelectNum = 1;
        option.alreadySelectedAccounts = memberAccounts;
        return option;
    }

    private static final int[] VERIFY = {R.string.team_verify_free, R.string.team_verify_apply, R.string.team_verify_private};
    private static final int[] INVITE = {R.string.team_invite_manager, R.string.team_invite_all};
    private static final int[] UPDATE = {R.string.team_update_manager, R.string.team_update_all};

    private static String name(int[] names, Enum<?> value) {
        return value == null ? null : NimUIKit.getContext().getString(names[value.ordinal()]);
    }

    private static List<String> menu(int[] names) {
        List<String> menu = new ArrayList<>();
        for (int name : names) {
            menu.add(NimUIKit.getContext().getString(name));
        }
        menu.add(NimUIKit.getContext().getString(R.string.cancel));
        return menu;
    }

    private static <E extends Enum<E>> E value(int[] names, E[] values, String tag) {
        for (int i = 0; i < names.length; i++) {
            if (NimUIKit.getContext().getString(names[i]).equals(tag)) {
                return values[i];
            }
        }
        return null;
    }

    public static String getVerifyString(VerifyTypeEnum type) {
        return name(VERIFY, type);
    }

    public static List<String> createAuthenMenuStrings() {
        return menu(VERIFY);
    }

    public static VerifyTypeEnum getVerifyTypeEnum(String tag) {
        return value(VERIFY, VerifyTypeEnum.values(), tag);
    }

    public static String getInviteModeString(TeamInviteModeEnum mode) {
        return name(INVITE, mode);
    }

    public static List<String> createInviteMenuStrings() {
        return menu(INVITE);
    }

    public static TeamInviteModeEnum getInviteModeEnum(String tag) {
        return value(INVITE, TeamInviteModeEnum.values(), tag);
    }

    public static String getInfoUpdateModeString(TeamUpdateModeEnum mode) {
        return name(UPDATE, mode);
    }

    public static List<String> createTeamInfoUpdateMenuStrings() {
        return menu(UPDATE);
    }

    public static TeamUpdateModeEnum getUpdateModeEnum(String tag) {
        return value(UPDATE, TeamUpdateModeEnum.values(), tag);
    }
}
