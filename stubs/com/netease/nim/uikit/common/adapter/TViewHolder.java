// Stand-in for NIM UIKit's TViewHolder (the UIKit fork is not served): one row of a TAdapter.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;

    public abstract int getResId();

    public abstract void inflate();

    public abstract void refresh(Object item);

    public TAdapter getAdapter() {
        return adapter;
    }

    protected <T extends View> T findView(int id) {
        return view.findViewById(id);
    }
}
