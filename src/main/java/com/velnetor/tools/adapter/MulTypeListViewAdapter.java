package com.velnetor.tools.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter over items of several row types; subclasses supply getView and the types. */
public abstract class MulTypeListViewAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public MulTypeListViewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // There is no bounds or null check, so position must be below getCount().
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when the list changes.
        return position;
    }
}
