/*
 * Shows teams as rows of icon and name. setTeams copies the given teams into the adapter's own
 * list and redraws; getView reuses rows through a ViewHolder stored in the view tag and loads each
 * team's icon and name into it.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.sdklibrary.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupAdapter extends AbstractAdapter {

  public LayoutInflater inflater;
  public List<Team> teams = new ArrayList<>();

  public SelectGroupAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  /**
   * Replaces rather than appends: old teams are cleared first, and the caller's list is copied, so
   * its later changes are not seen.
   */
  public void setTeams(List<Team> teams) {
    this.teams.clear();
    this.teams.addAll(teams);
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return (teams != null && teams.size() > 0) ? teams.size() : 0;
  }

  @Override
  public Team getItem(int position) {
    // Returns null only when the list is empty; otherwise List.get throws for a position past the
    // end.
    return (teams != null && teams.size() > 0) ? teams.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(R.layout.sdk_share_group_item, parent, false);
      holder = new ViewHolder();
      holder.setAvatar(view.findViewById(R.id.iv_cover));
      holder.setName(view.findViewById(R.id.tv_name));
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    Team team = getItem(position);

    // A null team leaves the recycled row showing whatever it bound before.
    if (team != null) {
      holder.getAvatar().loadAvatar(team.getIcon());
      holder.getName().setText(team.getName());
    }
    return view;
  }

  /**
   * Caches the two child views so getView skips findViewById on recycled rows.
   */
  class ViewHolder {
    public HeadImageView avatar;
    public AppCompatTextView name;

    public ViewHolder() {}

    public HeadImageView getAvatar() {
      return avatar;
    }

    public void setAvatar(HeadImageView avatar) {
      this.avatar = avatar;
    }

    public AppCompatTextView getName() {
      return name;
    }

    public void setName(AppCompatTextView name) {
      this.name = name;
    }
  }
}
