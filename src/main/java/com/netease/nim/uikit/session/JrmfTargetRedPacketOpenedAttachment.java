package com.netease.nim.uikit.session;

/**
 * "Red packet opened" notice of type 16.
 */
public class JrmfTargetRedPacketOpenedAttachment extends RedPacketOpenedAttachment {

    public JrmfTargetRedPacketOpenedAttachment() {
        // Only the type differs. The payload is packed and parsed as for type 10.
        super(16);
    }
}
