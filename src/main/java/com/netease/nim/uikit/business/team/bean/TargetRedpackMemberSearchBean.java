package com.netease.nim.uikit.business.team.bean;

/**
 * One row of the member search in the red-packet target list; the same fields as the team member
 * search.
 */
public class TargetRedpackMemberSearchBean extends AdvanceTeamMemberSearchBean {
}
