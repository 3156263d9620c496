// Stands in for the NIM SDK's internal com.netease.nimlib.message.ChatRoomMessageImpl.
package com.netease.nimlib.message;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessageImpl extends IMMessageImpl implements ChatRoomMessage {
    public ChatRoomMessageImpl(String roomId) {
        super(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom);
    }
}
