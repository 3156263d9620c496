/*
 * Full-screen share popup that shows a preview of the shared content (an image or a URL), the
 * chosen recipients and a message box. The constructor inflates the layout and binds every view
 * once. Callers then fill the window with showImage or showUrl and with showReceiver or
 * showReceivers before showing it. On confirm, the trimmed message and the shared receivers list
 * are packed into a ShareSendBean and handed to the listener. dismiss empties both containers, so
 * each new showing has to call the show methods again.
 */
package com.quatevio.xiaoxin.sdklibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quatevio.xiaoxin.commonlibrary.utils.AppUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.sdklibrary.R;
import com.quatevio.xiaoxin.sdklibrary.adapter.ShareReceiversAdapter;
import com.quatevio.xiaoxin.sdklibrary.data.ConversationBean;
import com.quatevio.xiaoxin.sdklibrary.data.ShareSendBean;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

    public AppCompatTextView cancelView;
    public AppCompatTextView confirmView;

    public AppCompatEditText messageEdit;

    public ViewGroup contentContainer;
    public ViewGroup receiverContainer;

    /**
     * 分享弹窗中图片消息预览部分视图
     */
    public View imageItemView;

    /**
     * 分享弹窗中url消息预览部分视图
     */
    public View urlItemView;

    /**
     * 分享弹窗中个人分享选择部分视图
     */
    public View receiverItemView;

    /**
     * 分享弹窗中群、个人选择部分视图
     */
    public View receiversItemView;

    public RecyclerView receiversRecycler;

    public AppCompatImageView imageView;
    public AppCompatTextView urlText;

    public HeadImageView receiverAvatar;
    public AppCompatTextView receiverName;

    public View contentView;

    public LayoutInflater inflater;

    /**
     * Filled by showReceiver and showReceivers and read in onClick. This list object itself is
     * passed to setConversations; no copy is made here.
     */
    public List<ConversationBean> receivers;

    public ShareReceiversAdapter receiversAdapter;

    public OnSharePopWindowClickListener listener;

    public interface OnSharePopWindowClickListener {
        /**
         * 分享弹窗确认事件
         */
        void onConfirm(ShareSendBean data);

        /**
         * 分享弹窗取消事件
         */
        void onCancel();
    }

    public SharePopWindow(Context context) {
        super(context);
        // The inflater must be set before setupWindow runs, because setupWindow and initView
        // inflate every layout through it.
        inflater = LayoutInflater.from(context);
        receivers = new ArrayList<>();
        setupWindow();
    }

    public final void setupWindow() {
        contentView = inflater.inflate(R.layout.popup_share, null, false);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The non-null background, together with the focusable and outside-touchable flags, lets a
        // tap outside the content or the back key close the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        initView();
    }

    /**
     * The preview and receiver item views are reused across showings. Removing them here lets the
     * show methods add them again; a view that still has a parent cannot be added a second time.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        contentContainer.removeAllViews();
        receiverContainer.removeAllViews();
    }

    public final void initView() {
        cancelView = contentView.findViewById(R.id.tv_cancel);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        messageEdit = contentView.findViewById(R.id.et_message);
        contentContainer = contentView.findViewById(R.id.fl_content_container);
        receiverContainer = contentView.findViewById(R.id.fl_receiver_container);
        // Inflating against the containers with attachToRoot false gives each item the container's
        // layout params without attaching it. Attaching is left to the show methods.
        receiverItemView = inflater.inflate(R.layout.share_receiver_item, receiverContainer, false);
        receiversItemView = inflater.inflate(R.layout.share_receivers_item, receiverContainer, false);
        imageItemView = inflater.inflate(R.layout.share_image_item, contentContainer, false);
        urlItemView = inflater.inflate(R.layout.share_url_item, contentContainer, false);
        receiversRecycler = receiversItemView.findViewById(R.id.rv_receiver);
        receiverName = receiverItemView.findViewById(R.id.tv_name);
        receiverAvatar = receiverItemView.findViewById(R.id.iv_cover);
        urlText = urlItemView.findViewById(R.id.tv_url);
        imageView = imageItemView.findViewById(R.id.iv_image);

        receiversAdapter = new ShareReceiversAdapter(AppUtil.getContext());

        // Group recipients are laid out five per row.
        receiversRecycler.setLayoutManager(new GridLayoutManager(AppUtil.getContext(), 5));
        receiversRecycler.setAdapter(receiversAdapter);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Both buttons close the popup before notifying the listener. With no listener set, a click
     * only closes the window. The message is still readable after dismiss, because dismiss only
     * removes the container children.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (view.getId() == R.id.tv_confirm) {
            dismiss();
            if (listener != null) {
                ShareSendBean sendBean = new ShareSendBean();
                sendBean.setMessage(messageEdit.getText().toString().trim());
                sendBean.setConversations(receivers);

                listener.onConfirm(sendBean);
            }
        }
    }

    public void setOnSharePopWindowClickListener(OnSharePopWindowClickListener listener) {
        this.listener = listener;
    }

    /**
     * The image preview is always added to the content container. It is sized and filled only when
     * the bitmap is non-null. With no dismiss in between, a second call would re-add a view that
     * already has a parent.
     */
    public void showImage(Bitmap bitmap) {
        contentContainer.addView(imageItemView);
        if (bitmap != null) {
            // Dividing as floats keeps the fraction. A 1200x800 bitmap gives r = 1.5 and takes the
            // landscape width, where integer division would give 1 and take the portrait branch. A
            // square image (r = 1) also takes the portrait branch.
            float r = Float.valueOf(bitmap.getWidth()) / Float.valueOf(bitmap.getHeight());
            int w = 0;
            // landscape images get the wider preview width
            if (r > 1) {
                w = ScreenUtil.dip2px(AppUtil.getContext(), ScreenUtil.LANDSCAPE_IMAGE_WIDTH);
            } else {
                w = ScreenUtil.dip2px(AppUtil.getContext(), ScreenUtil.PORTRAIT_IMAGE_WIDTH);
            }

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The height is derived from the aspect ratio and the chosen width, so the preview
            // keeps the bitmap's proportions.
            layoutParams.height = ScreenUtil.getHeightByRatio(r, w);
            layoutParams.width = w;
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The text shown comes from the first argument, and only when it is non-empty. Otherwise the
     * text view keeps whatever text it already had.
     */
    public void showUrl(String avatar, String title) {
        contentContainer.addView(urlItemView);
        if (!TextUtils.isEmpty(avatar)) {
            urlText.setText(avatar);
        }
    }

    public void showReceiver(ConversationBean conversationBean) {
        // The parent check lets this method run repeatedly without re-adding the single-receiver
        // view.
        if (receiverItemView.getParent() == null) {
            receiverContainer.addView(receiverItemView);
        }
        // The receivers list is replaced by this one conversation, so a later confirm sends only
        // to it.
        receivers.clear();
        receivers.add(conversationBean);
        receiverAvatar.loadAvatar(conversationBean.getAvatar());
        receiverName.setText(conversationBean.getName());
    }

    /**
     * Replaces the receivers list with the given conversations. The grid view is attached only if
     * it is not already in the container.
     */
    public void showReceivers(List<ConversationBean> conversationBeans) {
        if (receiversItemView.getParent() == null) {
            receiverContainer.addView(receiversItemView);
        }
        receivers.clear();
        receivers.addAll(conversationBeans);
        receiversAdapter.addData(conversationBeans);
    }


}
