// Stand-in for NIM UIKit's BaseMultiItemFetchLoadAdapter (the UIKit fork is not served): a list
// adapter over items of type T whose rows are built by holders of type K, one kind of holder per
// view type.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter here; in UIKit, a RecyclerView adapter.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K> extends BaseAdapter {
    protected final List<T> data;

    public BaseMultiItemFetchLoadAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
