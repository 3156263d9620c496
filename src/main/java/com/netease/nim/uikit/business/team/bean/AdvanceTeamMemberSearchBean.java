package com.netease.nim.uikit.business.team.bean;

/**
 * One row of the team member search: the member's account, the team and the name it shows.
 */
public class AdvanceTeamMemberSearchBean {
    /**
     * The red-packet member search never sets name, so its rows carry only the account and the
     * team.
     */
    private String name;
    private String account;
    private String teamId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
