/*
 * Feeds a list widget with rows of users, each showing an avatar, name and check box. Callers add
 * users through addUsers and switch check box visibility through setMode; both call
 * notifyDataSetChanged so the list redraws. getView reuses recycled rows by caching the looked-up
 * child views in a ViewHolder stored as the view tag, then rebinds the row's data on every call.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quatevio.xiaoxin.sdklibrary.R;
import com.quatevio.xiaoxin.sdklibrary.net.data.SDKUserInfo;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectContactAdapter extends BaseAdapter {

  /**
   * Starts empty and only grows through addUsers; getItem indexes straight into it, so a position
   * past the end throws.
   */
  public List<SDKUserInfo> users;
  public LayoutInflater inflater;
  public Context context;
  public int mode;

  public SelectContactAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(this.context);
    users = new ArrayList<>();
  }

  public void setMode(int mode) {
    this.mode = mode;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return users.size();
  }

  @Override
  public SDKUserInfo getItem(int position) {
    return users.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    View view = convertView;
    // A null convertView means no recycled row is available, so one is inflated and its child
    // views are cached in the tag; otherwise the tag set here is read back.
    if (view == null) {
      holder = new ViewHolder();
      view = inflater.inflate(R.layout.sdk_share_contact_item, parent, false);
      holder.avatar = view.findViewById(R.id.iv_cover);
      holder.checkBox = view.findViewById(R.id.cb_contact);
      holder.headerLabel = view.findViewById(R.id.tv_header_label);
      holder.name = view.findViewById(R.id.tv_name);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    SDKUserInfo user = getItem(position);
    // A null entry skips binding, so a recycled row keeps the previous user's avatar, name and
    // check state.
    if (user != null) {
      holder.avatar.loadAvatar(user.getUserInfo().getAvatar());
      holder.name.setText(user.getUserInfo().getName());
      holder.checkBox.setChecked(user.isChecked());
    }

    // mode 0 hides the check box, modes 1 and 2 show it
    switch (mode) {
      case 1:
        holder.checkBox.setVisibility(View.VISIBLE);
        break;
      case 2:
        holder.checkBox.setVisibility(View.VISIBLE);
        break;
      case 0:
        // INVISIBLE hides the box but keeps its layout space; any mode other than 0, 1 or 2 leaves
        // the visibility the recycled row already had.
        holder.checkBox.setVisibility(View.INVISIBLE);
        break;
    }

    return view;
  }

  /**
   * Appends, keeping existing entries and any duplicates; a null list throws from addAll.
   */
  public void addUsers(List<SDKUserInfo> list) {
    users.addAll(list);
    this.notifyDataSetChanged();
  }

  private static class ViewHolder {
    public AppCompatTextView headerLabel;
    public HeadImageView avatar;
    public AppCompatTextView name;
    public AppCompatCheckBox checkBox;
  }
}
