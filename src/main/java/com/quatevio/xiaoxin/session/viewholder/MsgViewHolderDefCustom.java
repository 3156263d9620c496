/*
 * Shows a message whose attachment is cast to DefaultCustomAttachment as an ordinary text bubble,
 * reusing MsgViewHolderText and replacing the text with a fixed label meaning "unknown type
 * message".
 */
package com.quatevio.xiaoxin.session.viewholder;

import com.quatevio.xiaoxin.session.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) message.getAttachment();
            return "未知类型消息";
    }
}
