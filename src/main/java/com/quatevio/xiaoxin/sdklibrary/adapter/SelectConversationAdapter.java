/*
 * Lists conversations as rows with an avatar, name, check box and an optional header label.
 * setConversations replaces the contents by copying into the adapter's own list, setMode picks
 * whether check boxes show, and both trigger notifyDataSetChanged. getView reuses rows through a
 * ViewHolder kept in the view tag, applies the mode first and then binds the conversation's data.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.sdklibrary.R;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectConversationAdapter extends AbstractAdapter {

  public LayoutInflater inflater;
  public List<ConversationBean> conversations = new ArrayList<>();
  public int mode;

  public SelectConversationAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public void setMode(int mode) {
    this.mode = mode;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return conversations != null ? conversations.size() : 0;
  }

  @Override
  public ConversationBean getItem(int position) {
    // Positions at or past the end yield null instead of throwing, and getView then leaves the
    // row's avatar, name and header as the recycled row had them.
    if (conversations != null && conversations.size() > position) {
      return conversations.get(position);
    }
    return null;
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
      view = inflater.inflate(R.layout.sdk_share_conversation_item, parent, false);
      holder = new ViewHolder();
      holder.avatar = view.findViewById(R.id.iv_cover);
      holder.name = view.findViewById(R.id.tv_name);
      holder.checkBox = view.findViewById(R.id.cb_conversation);
      holder.headerLabel = view.findViewById(R.id.tv_header_label);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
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
        // INVISIBLE keeps the box's layout space; a mode other than 0, 1 or 2 leaves whatever
        // visibility the recycled row had.
        holder.checkBox.setVisibility(View.INVISIBLE);
        break;
    }

    ConversationBean conversation = getItem(position);
    if (conversation != null) {
      holder.avatar.loadAvatar(conversation.getAvatar());
      holder.name.setText(conversation.getName());
      holder.checkBox.setChecked(conversation.isChecked());
      // GONE removes the header's space entirely, so rows without a header collapse to avatar,
      // name and box.
      if (conversation.isShowHeader()) {
        holder.headerLabel.setVisibility(View.VISIBLE);
      } else {
        holder.headerLabel.setVisibility(View.GONE);
      }
    }
    return view;
  }

  /**
   * Copies the elements, so later edits to the caller's list are not seen; passing the list from
   * getConversations would empty it, because clear runs before the copy.
   */
  public void setConversations(List<ConversationBean> conversations) {
    this.conversations.clear();
    this.conversations.addAll(conversations);
    this.notifyDataSetChanged();
  }

  /**
   * Returns the live internal list, so changes made through it appear only after the next
   * notifyDataSetChanged.
   */
  public List<ConversationBean> getConversations() {
    return conversations;
  }

  class ViewHolder {
    public AppCompatTextView headerLabel;
    public HeadImageView avatar;
    public AppCompatTextView name;
    public AppCompatCheckBox checkBox;

    public ViewHolder() {}
  }
}
