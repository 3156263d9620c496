/*
 * Extends the image-picking action so that a picked image is sent as a SnapChatAttachment custom
 * message carrying the file's path and size. The message config turns off history, roaming and
 * self-sync, keeping the message out of server history and off the sender's other devices.
 */
package com.quatevio.xiaoxin.session.action;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.extension.SnapChatAttachment;
import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;

import java.io.File;

/**
 * 阅后即焚图片消息
 */
public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(R.drawable.message_plus_snap_normal_selector, R.string.snap_chat, false);
    }

    @Override
    public void onPicked(File imageFile) {
        FileAttachment attachment = new SnapChatAttachment();
        attachment.setPath(imageFile.getPath());
        // Size is read from the file when it is picked; File.length returns 0 for a missing file.
        attachment.setSize(imageFile.length());
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚消息", attachment, config));
    }
}
