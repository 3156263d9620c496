// Stands in for the NIM SDK's com.netease.nimlib.sdk.team.constant.TeamFieldEnum (Name, ICON,
// Announcement and Extension take a String, the others their enum).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Announcement, Extension, VerifyType, InviteMode, TeamUpdateMode
}
