// Stands in for the NIM SDK's com.netease.nimlib.sdk.team.model.TeamMsgAckInfo: who of a team has
// read a message that asked for read receipts, and who has not.
package com.netease.nimlib.sdk.team.model;

import java.util.List;

public class TeamMsgAckInfo {
    private final List<String> ackAccountList;
    private final List<String> unAckAccountList;

    public TeamMsgAckInfo(List<String> ackAccountList, List<String> unAckAccountList) {
        this.ackAccountList = ackAccountList;
        this.unAckAccountList = unAckAccountList;
    }

    public List<String> getAckAccountList() {
        return ackAccountList;
    }

    public List<String> getUnAckAccountList() {
        return unAckAccountList;
    }
}
