/*
 * Builds list rows for team members found by a search, each row showing the member's avatar and
 * their display name inside the team. Both values are looked up from the account and team id held
 * by the bean at that position. The adapter keeps the caller's list itself, not a copy, so the row
 * count and contents follow whatever that list holds when the list view next asks.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.bean.AdvanceTeamMemberSearchBean;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class AdvanceTeamMemberSearchAdapter extends BaseAdapter {
    /**
     * Public and shared with the caller; getCount, getItem and getView all read it directly, so it
     * must be non-null before the adapter is attached.
     */
    public List<AdvanceTeamMemberSearchBean> listData;
    public Context context;

    public AdvanceTeamMemberSearchAdapter(Context context, List<AdvanceTeamMemberSearchBean> listData) {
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
        // Only a freshly inflated row gets a new ViewHolder stored as its tag; the else branch
        // depends on that tag to skip the findViewById lookups on recycled rows.
        if (convertView == null) {
            // Passes parent for layout params but attachToRoot false, since the list view attaches
            // the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.ivAvatar = convertView.findViewById(R.id.contacts_item_head);
            holder.tvName = convertView.findViewById(R.id.contacts_item_name);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdvanceTeamMemberSearchBean bean = listData.get(i);
        // Avatar and name are rewritten on every call, recycled rows included, so a row never
        // keeps the member from its previous position.
        holder.ivAvatar.loadBuddyAvatar(bean.getAccount());

        String showName = TeamHelper.getTeamMemberDisplayName(bean.getTeamId(), bean.getAccount());
        holder.tvName.setText(showName);
        return convertView;
    }

    @Override
    public AdvanceTeamMemberSearchBean getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    class ViewHolder {
        public HeadImageView ivAvatar;
        public TextView tvName;
    }

}
