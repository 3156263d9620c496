/*
 * Holds one team member for a selectable list. It stores team and account ids, membership and mute
 * flags, team nickname, role type, join time, an extension map, and two display flags: checked and
 * multi-choose mode. Every field is public, and each accessor only reads or writes its field with
 * no checks. Unset fields stay false, null or 0.
 */
package com.netease.nim.uikit.business.ait.selector.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.util.Map;

public class TargetRedpackTeamMember {
    public String tid;
    public String account;
    public boolean mute;
    public boolean inTeam;
    public String teamNick;
    /**
     * The row holder applies this only while mutileChoose is true; otherwise the checkbox is
     * hidden.
     */
    public boolean checked;
    public boolean mutileChoose;
    public TeamMemberType type;
    public long joinTime;
    public Map<String, Object> extension;

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public TeamMemberType getType() {
        return type;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    /**
     * Keeps the reference passed in, so later changes to that map show through getExtension.
     */
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setMutileChoose(boolean mutileChoose) {
        this.mutileChoose = mutileChoose;
    }

    public boolean isMutileChoose() {
        return mutileChoose;
    }
}
