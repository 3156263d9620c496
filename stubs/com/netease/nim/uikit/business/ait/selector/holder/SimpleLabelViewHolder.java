// Stand-in for NIM UIKit's SimpleLabelViewHolder (the UIKit fork is not served): a label row of the
// member picker, its text in the row's name view.
package com.netease.nim.uikit.business.ait.selector.holder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class SimpleLabelViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, TargetRedpackContactItem<String>> {
    public SimpleLabelViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, TargetRedpackContactItem<String> item, int position, boolean isScrolling) {
        ((TextView) holder.getView(R.id.textViewName)).setText(item.getModel());
    }
}
