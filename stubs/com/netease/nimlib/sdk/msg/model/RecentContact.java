// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.model.RecentContact (one session in the
// recent list: its last message and unread count).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getRecentMessageId();

    String getContent();

    long getTime();

    int getUnreadCount();

    MsgAttachment getAttachment();
}
