/*
 * Feeds a RecyclerView with conversation avatars. addData swaps in a new set of conversations and
 * redraws; RecyclerView then calls onCreateViewHolder to inflate rows and onBindViewHolder to hand
 * each position's conversation to its ShareReceiverViewHolder.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.sdklibrary.R;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;

import java.util.ArrayList;
import java.util.List;

public class ShareReceiversAdapter extends RecyclerView.Adapter<ShareReceiverViewHolder> {
  public LayoutInflater inflater;
  public List<ConversationBean> conversations;

  public ShareReceiversAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    conversations = new ArrayList<>();
  }

  @Override
  public ShareReceiverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.share_avatar_item, parent, false);
    return new ShareReceiverViewHolder(v);
  }

  @Override
  public void onBindViewHolder(ShareReceiverViewHolder holder, int position) {
    // Positions come from RecyclerView and stay below getItemCount, so no bounds check is made
    // here.
    ConversationBean conversation = conversations.get(position);
    holder.bind(conversation);
  }

  /**
   * Despite the name this replaces the list: earlier conversations are cleared before the new ones
   * are copied in.
   */
  public void addData(List<ConversationBean> conversationBeans) {
    conversations.clear();
    conversations.addAll(conversationBeans);
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return (conversations != null && conversations.size() > 0) ? conversations.size() : 0;
  }
}
