/*
 * Plain holder for two int settings of a team's guard feature, read and written either through the
 * getters and setters or directly through the public fields.
 */
package com.netease.nim.uikit.business.team.bean;

public class TeamGuardExtension {
    /**
     * 是否开启群防护
     */
    public int teamSafeGuard;
    /**
     * 防护倒计时清空
     */
    public int countTimeClear;

    public int getCountTimeClear() {
        return countTimeClear;
    }

    public int getTeamSafeGuard() {
        return teamSafeGuard;
    }

    public void setCountTimeClear(int countTimeClear) {
        this.countTimeClear = countTimeClear;
    }

    public void setTeamSafeGuard(int teamSafeGuard) {
        this.teamSafeGuard = teamSafeGuard;
    }
}
