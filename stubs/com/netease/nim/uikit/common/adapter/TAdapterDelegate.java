// Stand-in for NIM UIKit's TAdapterDelegate (the UIKit fork is not served): which view holder
// class shows a row.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
