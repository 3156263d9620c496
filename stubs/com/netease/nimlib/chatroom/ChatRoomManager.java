// Stands in for the NIM SDK's internal com.netease.nimlib.chatroom.ChatRoomManager. No chat room
// service is stood in, so no room is ever entered and every room counts as exited.
package com.netease.nimlib.chatroom;

public final class ChatRoomManager {
    public static final class Holder {
        public static final ChatRoomManager INSTANCE = new ChatRoomManager();
    }

    public boolean hasExited(String roomId) {
        return true;
    }
}
