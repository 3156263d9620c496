// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.constant.SystemMessageType.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    /**
     * Two types here; the SDK's enum also has ApplyJoinTeam, DeclineTeamInvite and more.
     */
    AddFriend, TeamInvite
}
