package com.quatevio.xiaoxin.session.viewholder;

import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.adapter.AckMsgDetailAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;

/**
 * A member in the read-receipt lists, by the name the team shows.
 */
public class AckMsgDetailViewHolder extends TViewHolder {
    private TextView nameView;

    @Override
    public int getResId() {
        return R.layout.ack_msg_detail_item;
    }

    @Override
    public void inflate() {
        nameView = findView(R.id.ack_msg_detail_name);
    }

    @Override
    public void refresh(Object item) {
        // Items must be AckMsgDetailItem, or the cast throws.
        AckMsgDetailAdapter.AckMsgDetailItem detail = (AckMsgDetailAdapter.AckMsgDetailItem) item;
        // The name is looked up in this team, so a member shows the name this team displays.
        nameView.setText(TeamHelper.getTeamMemberDisplayName(detail.getTid(), detail.getAccount()));
    }
}
