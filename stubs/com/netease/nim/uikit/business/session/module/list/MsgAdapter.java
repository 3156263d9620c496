// Stand-in for NIM UIKit's MsgAdapter (the UIKit fork is not served): the chat screen's message
// list. Each row is built by the holder MsgViewHolderFactory names for its message.
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgViewHolderBase> {
    private final Container container;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = MsgViewHolderFactory.getAllViewHolders();

    public MsgAdapter(List<IMMessage> data, Container container) {
        super(data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public int getViewTypeCount() {
        return holderTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holderTypes.indexOf(MsgViewHolderFactory.getViewHolderByType(getItem(position)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolderBase holder = convertView == null ? null : (MsgViewHolderBase) convertView.getTag();
        if (holder == null) {
            try {
                holder = MsgViewHolderFactory.getViewHolderByType(getItem(position))
                        .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.createView(parent);
        }
        holder.bind(getItem(position));
        return convertView;
    }
}
