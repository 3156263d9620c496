/*
 * Each click builds a new GuessAttachment and sends it at once as a custom message. Chat-room
 * sessions use the chat-room builder; every other session type uses the ordinary message builder.
 */
package com.quatevio.xiaoxin.session.action;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.extension.GuessAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 猜拳消息
 */
public class GuessAction extends BaseAction {

    public GuessAction() {
        super(R.drawable.message_plus_guess_normal_selector, R.string.guess);
    }

    // 发送消息，根据实际情况选择
    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();

        IMMessage message;
        // A null container falls into the ordinary branch. That builder also needs a text summary,
        // which is taken from the attachment value's description.
        if (getContainer() != null && getContainer().sessionType == SessionTypeEnum.ChatRoom) {
            message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                    getAccount(), attachment);
        } else {
            message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(),
                    attachment.getValue().getDesc(), attachment);
        }

        sendMessage(message);
    }
}
