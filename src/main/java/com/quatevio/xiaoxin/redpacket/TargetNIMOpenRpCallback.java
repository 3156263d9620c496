package com.quatevio.xiaoxin.redpacket;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.session.RedPacketOpenedAttachment;
import com.netease.nim.uikit.session.TargetRedPacketOpenedAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * After a targeted red packet (type 11) was opened: sends the "opened" notice of type 12.
 */
public class TargetNIMOpenRpCallback extends XXNIMOpenRpCallback {

    public TargetNIMOpenRpCallback(String sendAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        super(sendAccount, sessionId, sessionType, proxy);
    }

    @Override
    protected RedPacketOpenedAttachment createNotice() {
        return new TargetRedPacketOpenedAttachment();
    }
}
