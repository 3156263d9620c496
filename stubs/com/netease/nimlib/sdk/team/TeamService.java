// Stands in for the NIM SDK's com.netease.nimlib.sdk.team.TeamService. Failure codes: 802 not allowed
// (not the owner, or for updates and removals not a manager either), 803 no such team, 804 not in the team,
// 808 join application waits.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface TeamService {
    /** The logged-in account becomes the owner; members are added as they are, without invitations. */
    InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                  String postscript, List<String> members);

    /** The teams the logged-in account is in. */
    InvocationFuture<List<Team>> queryTeamList();

    InvocationFuture<Team> queryTeam(String teamId);

    /** The team as stored locally, or null. */
    Team queryTeamBlock(String teamId);

    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    InvocationFuture<Void> acceptInvite(String teamId, String inviter);

    InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason);

    /** Who of the team has read a message of mine that asked for read receipts (setMsgAck). */
    InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message);

    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);

    InvocationFuture<Void> removeMember(String teamId, String account);

    /** Joins the team, as its verify type allows: 808 when the application waits, 802 when refused. */
    InvocationFuture<Team> applyJoinTeam(String teamId, String postscript);

    /** The owner must transfer the team first. */
    InvocationFuture<Void> quitTeam(String teamId);

    /** Returns the two changed members (old owner, new owner). */
    InvocationFuture<List<TeamMember>> transferTeam(String teamId, String account, boolean quit);
}
