package com.netease.nim.uikit.session;

/**
 * "Red packet opened" notice of type 6.
 */
public class XXRedPacketOpenedAttachment extends RedPacketOpenedAttachment {

    public XXRedPacketOpenedAttachment() {
        // Same payload as type 10. Only the type number differs.
        super(6);
    }
}
