package com.quatevio.xiaoxin.redpacket;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.session.RedPacketOpenedAttachment;
import com.netease.nim.uikit.session.XXRedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * After a red packet (type 5) was opened: sends the "opened" notice (type 6) into its chat, through
 * the chat screen when there is one.
 */
public class XXNIMOpenRpCallback {

    private final String sendAccount;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final ModuleProxy proxy;

    public XXNIMOpenRpCallback(String sendAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendAccount = sendAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    /**
     * Hook for subclasses to pick the notice kind; fields and sending stay shared.
     */
    protected RedPacketOpenedAttachment createNotice() {
        return new XXRedPacketOpenedAttachment();
    }

    /** myAccid opened packet rpId; last tells whether that took its last share. */
    public void sendTipMessage(String myAccid, String rpId, boolean last) {
        RedPacketOpenedAttachment notice = createNotice();
        // The sender comes from construction and the opener is myAccid.
        notice.setOpened(sendAccount, myAccid, rpId, last);
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "[红包已领取]", notice);
        // With a proxy the notice goes through the chat screen. Without one it goes straight to
        // MsgService, with resend false.
        if (proxy != null) {
            proxy.sendMessage(message);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }
}
