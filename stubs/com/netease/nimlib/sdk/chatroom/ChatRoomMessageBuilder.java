// Stands in for the NIM SDK's com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.message.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessageImpl message = new ChatRoomMessageImpl(roomId);
        message.attachment = attachment;
        return message;
    }
}
