/*
 * Binds one team-member row of the list. On every bind, convert first looks up the avatar, name
 * and checkbox views from the holder, then fills them from the wrapped member model. The name
 * comes from the member's team id and account, and the avatar is loaded by account. The checkbox
 * shows only when the member is in multi-choose mode.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackContactItem;
import com.netease.nim.uikit.business.ait.selector.model.TargetRedpackTeamMember;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class TargetRedpackMemberViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, TargetRedpackContactItem<TargetRedpackTeamMember>> {

    public HeadImageView headImageView;
    public TextView nameTextView;
    public CheckBox checkBox;

    public TargetRedpackMemberViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /**
     * Must run before refresh, since refresh works on the three fields set here.
     */
    public void inflate(BaseViewHolder holder) {
        headImageView = holder.getView(R.id.imageViewHeader);
        nameTextView = holder.getView(R.id.textViewName);
        checkBox = holder.getView(R.id.target_redpack_checkbox);
    }

    public void refresh(TargetRedpackTeamMember contactItem) {
        // The reset comes before loadBuddyAvatar, so a reused row starts from a reset image before
        // this account's avatar loads.
        headImageView.resetImageView();
        nameTextView.setText(TeamHelper.getDisplayNameWithoutMe(contactItem.getTid(), contactItem.getAccount()));
        headImageView.loadBuddyAvatar(contactItem.getAccount());
        // When multi-choose is off, the checkbox is hidden and its checked state is left as it
        // was.
        if(contactItem.isMutileChoose()){
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(contactItem.isChecked());
        }else{
            checkBox.setVisibility(View.GONE);
        }

    }

    @Override
    public void convert(BaseViewHolder holder, final TargetRedpackContactItem<TargetRedpackTeamMember> item, int position, boolean isScrolling) {
        inflate(holder);
        refresh(item.getModel());
    }
}
