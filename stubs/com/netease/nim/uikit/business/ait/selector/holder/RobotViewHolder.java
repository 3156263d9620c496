// Stand-in for NIM UIKit's RobotViewHolder (the UIKit fork is not served): a robot account's row of
// the member picker, its head and name.
package com.netease.nim.uikit.business.ait.selector.holder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackContactItem;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class RobotViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, TargetRedpackContactItem<String>> {
    public RobotViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, TargetRedpackContactItem<String> item, int position, boolean isScrolling) {
        ((HeadImageView) holder.getView(R.id.imageViewHeader)).loadBuddyAvatar(item.getModel());
        ((TextView) holder.getView(R.id.textViewName)).setText(UserInfoHelper.getUserDisplayName(item.getModel()));
    }
}
