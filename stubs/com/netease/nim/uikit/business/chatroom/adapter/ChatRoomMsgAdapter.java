// Stand-in for NIM UIKit's chat room message list (the UIKit fork is not served; no chat room
// screen is part of this app): only what message holders ask of it, the room's container.
package com.netease.nim.uikit.business.chatroom.adapter;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public abstract class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgViewHolderBase> {
    private final Container container;

    public ChatRoomMsgAdapter(List<IMMessage> data, Container container) {
        super(data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }
}
