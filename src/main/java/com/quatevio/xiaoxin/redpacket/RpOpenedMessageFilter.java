package com.quatevio.xiaoxin.redpacket;

import com.netease.nim.uikit.session.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.IMMessageFilter;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quatevio.xiaoxin.AppCache;

/**
 * Keeps "red packet opened" notices of other members out of the chats; registered at start.
 * Only the packet's sender and the member who opened it see the notice.
 */
public class RpOpenedMessageFilter {

    public static void init() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // instanceof also matches the subclasses, so every kind of "opened" notice is
                // filtered.
                if (!(message.getAttachment() instanceof RedPacketOpenedAttachment)) {
                    return false;
                }
                RedPacketOpenedAttachment opened = (RedPacketOpenedAttachment) message.getAttachment();
                // Needs a signed-in account; getAccount() is called on every incoming message.
                String me = AppCache.getAccount();
                // The notice is kept when this user sent the packet or opened it, and ignored
                // otherwise.
                return !me.equals(opened.getSendAccount()) && !me.equals(opened.getOpenAccount());
            }
        });
    }
}
