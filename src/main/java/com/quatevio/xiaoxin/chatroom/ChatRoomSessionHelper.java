package com.quatevio.xiaoxin.chatroom;

/**
 * Customisation of the chat room screens; the app offers no chat rooms of its own yet.
 */
public class ChatRoomSessionHelper {

    /**
     * Intentionally empty: calling it has no effect.
     */
    public static void init() {
    }
}
