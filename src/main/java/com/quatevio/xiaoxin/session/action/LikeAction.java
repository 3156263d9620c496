/*
 * Adds a chat-panel action that sends a LikeAttachment custom message to the current session, with
 * "赞" as its text summary.
 */
package com.quatevio.xiaoxin.session.action;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.extension.LikeAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * 点赞消息
 */
public class LikeAction extends BaseAction {

    public LikeAction() {
        super(R.drawable.message_plus_guess_normal_selector, R.string.guess);
    }

    @Override
    public void onClick() {
        LikeAttachment attachment = new LikeAttachment();
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "赞", attachment));
    }
}
