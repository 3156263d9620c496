// Stand-in for NIM's avchatkit ITeamDataProvider (calls are not rebuilt here).
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
