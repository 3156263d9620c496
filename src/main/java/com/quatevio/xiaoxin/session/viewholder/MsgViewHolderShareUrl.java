/*
 * Shows a shared link as a card in the chat list and opens the link when the card is tapped.
 * inflateContentView finds the card's views and sets its width from the screen. bindContentView
 * loads the attachment icon into both cover images and fills the name, introduction and title.
 * onItemClick passes the attachment URL to any app that can view it. Both bubble background
 * methods return a transparent colour, so only the card's own layout is visible.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.corelibrary.widget.RoundRectImageView;
import com.quatevio.xiaoxin.sdklibrary.net.data.ShareUrlAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderShareUrl extends MsgViewHolderBase {

    public RoundRectImageView ivCover;
    public RoundRectImageView ivSmallCover;
    public AppCompatTextView tvTitle; //标题
    public AppCompatTextView tvIntroduction; //简介
    public AppCompatTextView tvName; //分享者名称
    public ConstraintLayout clContainer;

    public MsgViewHolderShareUrl(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast throws ClassCastException if this holder receives a message whose attachment is
        // not a ShareUrlAttachment.
        ShareUrlAttachment attachment = (ShareUrlAttachment) message.getAttachment();

        Glide.with(context).load(attachment.getIcon()).into(ivCover);
        Glide.with(context).load(attachment.getIcon()).into(ivSmallCover);
        tvName.setText(attachment.getName());
        tvIntroduction.setText(attachment.getIntroduction());
        tvTitle.setText(attachment.getTitle());
    }

    @Override
    public int getContentResId() {
        //返回自定义消息的界面
        return R.layout.layout_message_shareurl;
    }

    @Override
    public void inflateContentView() {
        //findViewById进行绑定初始化
        ivCover = findViewById(R.id.iv_cover);
        ivSmallCover = findViewById(R.id.iv_small_cover);
        tvTitle = findViewById(R.id.tv_title);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvName = findViewById(R.id.tv_name);
        clContainer = findViewById(R.id.cl_container);

        // The width comes from a 0.7 ratio of the screen. It is set once per inflated view instead
        // of in bindContentView because it does not depend on the message.
        int maxWidth = ScreenUtil.getWidthByRatio(context, 0.7F);
        ViewGroup.LayoutParams lp = clContainer.getLayoutParams();
        lp.width = maxWidth;
        clContainer.setLayoutParams(lp);
    }

    @Override
    public void onItemClick() {

        ShareUrlAttachment attachment = (ShareUrlAttachment) message.getAttachment();
        String url = attachment.getUrl();
        // A null or empty URL makes the tap do nothing, because TextUtils.isEmpty returns true for
        // both.
        if (!TextUtils.isEmpty(url)) {
            Uri content_url = Uri.parse(url);
            // ACTION_VIEW with the parsed URI lets the system choose an app registered for the
            // link's scheme, such as a browser.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(content_url);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; the tap does nothing.
            }
        }
    }

    @Override
    public int leftBackground() {
        return com.velnetor.rplib.R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return com.velnetor.rplib.R.color.transparent;
    }
}
