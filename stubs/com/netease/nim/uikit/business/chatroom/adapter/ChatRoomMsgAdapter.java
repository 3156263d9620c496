// Stand-in for NIM UIKit's chat room message list adapter (the UIKit fork is not served; chat rooms
// are not built here): the list of a chat room screen, with that screen as its container.
package com.netease.nim.uikit.business.chatroom.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgViewHolderBase> {

    private final Container container;

    public ChatRoomMsgAdapter(List<IMMessage> data, Container container) {
        super(data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Always throws in this stub, unlike the kit's adapter, which shows the messages.
        throw new UnsupportedOperationException("chat rooms are not built");
    }
}
