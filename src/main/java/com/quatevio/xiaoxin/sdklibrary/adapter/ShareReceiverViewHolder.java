/*
 * Holds one RecyclerView row's avatar view, looked up once at construction, and loads a
 * conversation's avatar into it on bind.
 */
package com.quatevio.xiaoxin.sdklibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatevio.xiaoxin.sdklibrary.R;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class ShareReceiverViewHolder extends RecyclerView.ViewHolder {
  public HeadImageView avatar;

  public ShareReceiverViewHolder(View itemView) {
    super(itemView);
    initViews();
  }

  /**
   * Final, so subclasses cannot override this lookup that runs from the constructor.
   */
  public final void initViews() {
    avatar = itemView.findViewById(R.id.iv_avatar);
  }

  public void bind(ConversationBean conversation) {
    if (conversation != null) {
      avatar.loadAvatar(conversation.getAvatar());
    }
  }
}
