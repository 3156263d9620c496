// Stand-in for NIM UIKit's TeamHelper (the UIKit fork is not served): team member names and the
// contact selector set-up for creating a team.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

import java.util.ArrayList;

public class TeamHelper {

    /** "我" for the logged-in account, else the member's name. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account.equals(NimUIKit.getAccount())) {
            return NimUIKit.getContext().getString(R.string.team_member_me);
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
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
}
