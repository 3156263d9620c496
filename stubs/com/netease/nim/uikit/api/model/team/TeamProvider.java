// Stand-in for NIM UIKit's team provider (the UIKit fork is not served): team members kept once
// fetched from the IM's TeamService; the get* calls answer from what was fetched, null before.
// Teams themselves come from the IM's local cache.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamProvider {
    private final Map<String, List<TeamMember>> members = new HashMap<>();

    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public List<TeamMember> getTeamMemberList(String teamId) {
        return members.get(teamId);
    }

    public TeamMember getTeamMember(String teamId, String account) {
        List<TeamMember> list = members.get(teamId);
        if (list != null) {
            for (TeamMember member : list) {
                if (member.getAccount().equals(account)) {
                    return member;
                }
            }
        }
        return null;
    }

    public void fetchTeamMemberList(final String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                members.put(teamId, result);
                callback.onResult(true, result, 200);
            }

            @Override
            public void onFailed(int code) {
                callback.onResult(false, null, code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onResult(false, null, 1000);
            }
        });
    }

    public void fetchTeamMember(final String teamId, final String account, final SimpleCallback<TeamMember> callback) {
        fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                TeamMember member = getTeamMember(teamId, account);
                callback.onResult(member != null, member, member != null ? code : 804);
            }
        });
    }
}
