package com.quatevio.xiaoxin.redpacket;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.session.JrmfTargetRedPacketOpenedAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * After the target opened a red packet (type 15) in a chat: sends the "opened" notice (type 16)
 * to the chat through its screen.
 */
public class JrmfTargetNIMOpenRpCallback {

    private final String sendAccount;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final ModuleProxy proxy;

    public JrmfTargetNIMOpenRpCallback(String sendAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendAccount = sendAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    /** The notice that myAccid opened the sender's packet rpId; last when it took the last share. */
    public void sendTipMessage(String myAccid, String rpId, boolean last) {
        JSONObject data = new JSONObject();
        // Despite the *PacketId names, the first two keys hold account ids: the sender's and the
        // opener's.
        data.put("sendPacketId", sendAccount);
        data.put("openPacketId", myAccid);
        data.put("redPacketId", rpId);
        // true when this opening took the packet's last share.
        data.put("isGetDone", last);
        JrmfTargetRedPacketOpenedAttachment attachment = new JrmfTargetRedPacketOpenedAttachment();
        attachment.fromJson(data);
        CustomMessageConfig config = new CustomMessageConfig();
        // config stays at its defaults.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, "红包已领取", attachment, config);
        // Without a proxy nothing is sent; this class has no fallback.
        if (proxy != null) {
            proxy.sendMessage(message);
        }
    }
}
