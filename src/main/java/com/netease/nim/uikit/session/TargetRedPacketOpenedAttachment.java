package com.netease.nim.uikit.session;

/**
 * "Red packet opened" notice of type 12.
 */
public class TargetRedPacketOpenedAttachment extends RedPacketOpenedAttachment {

    public TargetRedPacketOpenedAttachment() {
        // Same payload as type 10. Only the type number differs.
        super(12);
    }
}
