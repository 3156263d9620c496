/*
 * Shows a RecyclerView list of label, robot and team-member rows. Each item's own view type picks
 * the layout and holder. Label and member rows share one layout but use different holders. An
 * item's list key is built from its view type and its hash code.
 */
package com.netease.nim.uikit.business.ait.selector.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.holder.RobotViewHolder;
import com.netease.nim.uikit.business.ait.selector.holder.SimpleLabelViewHolder;
import com.netease.nim.uikit.business.ait.selector.holder.TargetRedpackMemberViewHolder;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class TargetRedpackContactAdapter extends BaseMultiItemQuickAdapter<TargetRedpackContactItem, BaseViewHolder> {
    public TargetRedpackContactAdapter(RecyclerView recyclerView, List<TargetRedpackContactItem> data) {
        super(recyclerView, data);

        // view types: 0 = label, 1 = robot, 2 = team member
        addItemType(0, R.layout.nim_ait_contact_team_member_item, SimpleLabelViewHolder.class);
        addItemType(1, R.layout.nim_ait_contact_robot_item, RobotViewHolder.class);
        addItemType(2, R.layout.nim_ait_contact_team_member_item, TargetRedpackMemberViewHolder.class);
    }

    @Override
    public int getViewType(TargetRedpackContactItem item) {
        return item.getViewType();
    }

    @Override
    public String getItemKey(TargetRedpackContactItem item) {
        // The leading empty string makes this string concatenation rather than int addition, so
        // view type 2 with hash 12345 gives the key "212345", not the sum 12347.
        return "" + item.getViewType() + item.hashCode();
    }
}
