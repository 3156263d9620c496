package com.velnetor.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** A list adapter of one row layout; subclasses fill a row in convert. */
public abstract class ListViewAdapter<T> extends MulTypeListViewAdapter<T> {

    private final int layoutId;

    public ListViewAdapter(Context context, List<T> items, int layoutId) {
        super(context, items);
        this.layoutId = layoutId;
    }

    /**
     * Fills one row. The holder may come from a recycled row, so set every view, not only the
     * changed ones.
     */
    public abstract void convert(ViewHolder holder, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it was inflated from this same layoutId.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
