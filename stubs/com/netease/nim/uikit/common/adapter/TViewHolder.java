// Stand-in for NIM UIKit's TViewHolder (the UIKit fork is not served): one row of a TAdapter list,
// inflated once and refreshed with each item it shows.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected <T extends View> T findView(int resId) {
        return view.findViewById(resId);
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    void bind(TAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
