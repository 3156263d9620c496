/*
 * Supplies list rows for members matched by a search when picking targets, showing each member's
 * avatar and team display name derived from the bean's account and team id. Rows reuse recycled
 * views through a ViewHolder kept in the view tag. The list is held by reference and read on every
 * call, so callers change it in place and the list view picks up the new contents on its next
 * query.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.bean.TargetRedpackMemberSearchBean;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class TargetRedpackMemberSearchAdapter extends BaseAdapter {
    /**
     * Read directly by getCount, getItem and getView with no null check, so callers must supply a
     * non-null list.
     */
    public List<TargetRedpackMemberSearchBean> listData;
    public Context context;

    public TargetRedpackMemberSearchAdapter(Context context, List<TargetRedpackMemberSearchBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new ViewHolder is created and tagged only on inflation; recycled views return it from
        // the tag and skip findViewById.
        if (convertView == null) {
            // attachToRoot is false because the hosting list adds the row view on its own.
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.ivAvatar = convertView.findViewById(R.id.contacts_item_head);
            holder.tvName = convertView.findViewById(R.id.contacts_item_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TargetRedpackMemberSearchBean bean = listData.get(i);
        // Both fields are set on every pass so a recycled row cannot show stale data from another
        // member.
        holder.ivAvatar.loadBuddyAvatar(bean.getAccount());

        String showName = TeamHelper.getTeamMemberDisplayName(bean.getTeamId(), bean.getAccount());
        holder.tvName.setText(showName);
        return convertView;
    }

    @Override
    public TargetRedpackMemberSearchBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position and is not stable across changes to the list.
        return position;
    }

    class ViewHolder {
        public HeadImageView ivAvatar;
        public TextView tvName;
    }

}
