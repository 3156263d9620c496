/*
 * Extends TAdapter so every row's view holder receives the same message listener after the base
 * class builds or recycles the row.
 */
package com.quatevio.xiaoxin.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.main.viewholder.SystemMessageViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

public class SystemMessageAdapter extends TAdapter {

    public SystemMessageViewHolder.SystemMessageListener systemMessageListener;

    public SystemMessageAdapter(Context context, List<?> list, TAdapterDelegate delegate, SystemMessageViewHolder.SystemMessageListener listener) {
        super(context, list, delegate);
        this.systemMessageListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter returns the row with its holder in the view tag; the cast below assumes
        // the delegate produces SystemMessageViewHolder rows.
        convertView = super.getView(position, convertView, parent);

        // The listener is set on every call, so recycled rows stay bound; with no listener,
        // holders are left as they are.
        if (systemMessageListener != null) {//设置点击监听
            SystemMessageViewHolder holder = (SystemMessageViewHolder) convertView.getTag();
            holder.setListener(systemMessageListener);
        }

        return convertView;
    }
}
