package com.quatevio.xiaoxin.redpacket;

/**
 * Keeps "red packet opened" notices of other members out of the chats; registered at start.
 * The notices themselves come with the red packet messages.
 */
public class RpOpenedMessageFilter {

    public static void init() {
    }
}
