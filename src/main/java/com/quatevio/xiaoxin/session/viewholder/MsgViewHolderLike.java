/*
 * Shows a like message in the chat list as one fixed image. The base holder inflates the layout
 * from getContentResId, inflateContentView finds the image view, and bindContentView sets the
 * image for each message.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.widget.ImageView;

import com.quatevio.xiaoxin.session.extension.LikeAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderLike extends MsgViewHolderBase {

    public ImageView imageView;
    public LikeAttachment attachment;

    public MsgViewHolderLike(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // With no attachment, the method returns before setting the image, so the view keeps
        // whatever it showed before.
        if (message.getAttachment() == null) {
            return;
        }
        attachment = (LikeAttachment) message.getAttachment();

        imageView.setImageResource(R.drawable.like_message);
    }

    @Override
    public int getContentResId() {
        return R.layout.layout_message_like;
    }

    @Override
    public void inflateContentView() {
        imageView = (ImageView) view.findViewById(R.id.iv_like);
    }

    @Override
    public void setContent() {
        super.setContent();
        // The background is cleared after the base call, so the image appears without a bubble.
        contentContainer.setBackground(null);
    }

}
