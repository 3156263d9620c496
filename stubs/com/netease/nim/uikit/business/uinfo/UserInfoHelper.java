// Stand-in for NIM UIKit's UserInfoHelper (the UIKit fork is not served): how an account is named
// on screen.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class UserInfoHelper {

    /** The user's name, or the account when the user has none. */
    public static String getUserDisplayName(String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /** The user's name as shown in a session (no team nicknames here, so as above). */
    public static String getUserDisplayName(String account, String sessionId) {
        return getUserDisplayName(account);
    }

    /** The user's name (no aliases here, so as getUserDisplayName). */
    public static String getUserName(String account) {
        return getUserDisplayName(account);
    }

    /** A session's title: the user's name in a P2P chat, the team's name in a team chat. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            return getUserDisplayName(id);
        }
        Team team = NimUIKit.getTeamProvider().getTeamById(id);
        return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
    }
}
