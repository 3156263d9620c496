// Stand-in for NIM UIKit's TAdapter (the UIKit fork is not served): a list adapter whose rows are
// TViewHolders chosen by a TAdapterDelegate.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    protected final TAdapterDelegate delegate;

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new holder inflated per row; the UIKit reuses convertView's
        // tagged holder.
        TViewHolder holder;
        try {
            holder = delegate.viewHolderAtPosition(position).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        holder.context = context;
        holder.adapter = this;
        holder.view = LayoutInflater.from(context).inflate(holder.getResId(), parent, false);
        holder.view.setTag(holder);
        holder.inflate();
        holder.refresh(items.get(position));
        return holder.view;
    }
}
