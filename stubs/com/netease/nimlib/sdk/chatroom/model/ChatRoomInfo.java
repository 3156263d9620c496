// Stands in for the NIM SDK's com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo (filled by
// ChatRoomDataParser).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Setters only in this stub, so fields set here cannot be read back; the SDK's ChatRoomInfo also
 * has getters.
 */
public class ChatRoomInfo implements Serializable {
    private String roomId;
    private String name;
    private String announcement;
    private String broadcastUrl;
    private String creator;
    private int validFlag;
    private Map<String, Object> extension;
    private int onlineUserCount;
    private int mute;
    private int queueLevel;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setValidFlag(int validFlag) {
        this.validFlag = validFlag;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setQueueLevel(int queueLevel) {
        this.queueLevel = queueLevel;
    }
}
