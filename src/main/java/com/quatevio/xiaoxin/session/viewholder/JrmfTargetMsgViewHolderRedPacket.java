/*
 * Shows a targeted red-packet message: bindContentView caches the attachment, dims opened packets,
 * resolves the first listed account's display name and fills either the sent or the received
 * layout. A tap branches on whether the current account is the first listed account, the message
 * sender, or neither: the first opens the packet through NIMRedPacketClient, the second opens its
 * details, and the third gets a toast. The second and third paths call onRedpackCallBack, which
 * marks the attachment opened, saves the message and refreshes the adapter so the next bind dims
 * it.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.redpacket.JrmfTargetNIMOpenRpCallback;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.quatevio.xiaoxin.session.extension.JrmfTargetRedPacketAttachment;
import com.velnetor.rplib.R;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import io.reactivex.disposables.Disposable;

public class JrmfTargetMsgViewHolderRedPacket extends MsgViewHolderBase implements MsgRedpackCallBack {

    public Disposable disposable;
    /**
     * rev* views belong to the received layout and send* views to the sent one; each bind shows
     * only one of the two layouts.
     */
    public RelativeLayout revView;
    public HeadImageView revHeadAvator;
    public TextView revName;
    public TextView revRedpackDes;
    public ImageView revTargetMark;
    public TextView revTargetType;

    public RelativeLayout sendView;
    public HeadImageView sendHeadAvator;
    public TextView sendName;
    public TextView sendRedpackDes;
    public ImageView sendTargetMark;
    public TextView sendTargetType;

    /**
     * Set by bindContentView and read by onItemClick and onRedpackCallBack, so a click relies on
     * this holder having been bound first.
     */
    public JrmfTargetRedPacketAttachment attachment;
    public String userDisplayName;

    public JrmfTargetMsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_jrmf_target_item_red_pack;
    }

    @Override
    public void inflateContentView() {
        revView = findViewById(R.id.receive_view);
        revHeadAvator = findViewById(R.id.red_head_avator);
        revName = findViewById(R.id.red_sender_name);
        revRedpackDes = findViewById(R.id.red_des);
        revTargetMark = findViewById(R.id.red_targetmark);
        revTargetType = findViewById(R.id.red_target);

        sendView = findViewById(R.id.send_view);
        sendHeadAvator = findViewById(R.id.send_head_avator);
        sendName = findViewById(R.id.send_sender_name);
        sendRedpackDes = findViewById(R.id.send_des);
        sendTargetMark = findViewById(R.id.send_targetmark);
        sendTargetType = findViewById(R.id.send_target);
    }

    @Override
    public void bindContentView() {
        attachment = (JrmfTargetRedPacketAttachment) message.getAttachment();
        //红包是否已经抢
        if (attachment.isRedPackOpen()) {
            // Both alphas are set because holders are recycled: a holder last bound to an opened
            // packet would otherwise stay at 0.5 for an unopened one.
            contentContainer.setAlpha(0.5f);
        } else {
            contentContainer.setAlpha(1f);
        }
        // Reads the first account only when the list is non-empty, matching the checks in
        // sendRedpack and revRedpack.
        userDisplayName = (attachment.getAccidList() != null && attachment.getAccidList().size() > 0)
                ? UserInfoHelper.getUserDisplayName(attachment.getAccidList().get(0), message.getSessionId())
                : null;
        // isReceivedMessage picks the layout: the current account's own messages use the send
        // views, all others the receive views.
        if (!isReceivedMessage()) {
            sendRedpack();
        } else {
            revRedpack();
        }
    }

    private void revRedpack() {
        sendView.setVisibility(View.GONE);
        revView.setVisibility(View.VISIBLE);
        // With no accounts the layout is made visible but its fields keep the values from the
        // previous bind.
        if (attachment.getAccidList() != null && attachment.getAccidList().size() > 0) {
            // Only redpackType 7 shows the mark; the type is compared as text through
            // String.valueOf.
            if (TextUtils.equals("7", String.valueOf(attachment.getRedpackType()))) { //打赏
                revTargetMark.setVisibility(View.VISIBLE);
            } else {
                revTargetMark.setVisibility(View.GONE);
            }
            revHeadAvator.loadBuddyAvatar(attachment.getAccidList().get(0));
            revName.setText(userDisplayName);
            revRedpackDes.setText(attachment.getRpContent());
            revTargetType.setText(attachment.getRpTitle());
        }
    }

    private void sendRedpack() {
        sendView.setVisibility(View.VISIBLE);
        revView.setVisibility(View.GONE);
        if (attachment.getAccidList() != null && attachment.getAccidList().size() > 0) {
            if (TextUtils.equals("7", String.valueOf(attachment.getRedpackType()))) { //打赏
                sendTargetMark.setVisibility(View.VISIBLE);
            } else {
                sendTargetMark.setVisibility(View.GONE);
            }
            sendHeadAvator.loadBuddyAvatar(attachment.getAccidList().get(0));
            sendName.setText(userDisplayName);
            sendRedpackDes.setText(attachment.getRpContent());
            sendTargetType.setText(attachment.getRpTitle());
        }
    }

    /**
     * Transparent backgrounds on both sides leave all the drawing to the red-packet layout itself.
     */
    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        // Without a listed account there is nobody to compare against, so a tap does nothing.
        if (attachment.getAccidList() == null || attachment.getAccidList().isEmpty()) {
            return;
        }
        if (attachment.getAccidList().get(0).equals(AppCache.getAccount())) {
            BaseMultiItemFetchLoadAdapter baseAdapter = getAdapter();
            // Stays null when the adapter is neither a MsgAdapter nor a ChatRoomMsgAdapter, and is
            // passed to the callback as is.
            ModuleProxy moduleProxy = null;
            if (baseAdapter instanceof MsgAdapter) {
                moduleProxy = ((MsgAdapter) baseAdapter).getContainer().proxy;
            } else if (baseAdapter instanceof ChatRoomMsgAdapter) {
                moduleProxy = ((ChatRoomMsgAdapter) baseAdapter).getContainer().proxy;
            }
            // The callback always uses SessionTypeEnum.Team, and this holder goes to
            // openTargetRedPacket as its MsgRedpackCallBack. The context is cast to Activity, so
            // the holder must be hosted in one.
            JrmfTargetNIMOpenRpCallback mOpenRpCallback = new JrmfTargetNIMOpenRpCallback(message.getFromAccount(), message.getSessionId(), SessionTypeEnum.Team, moduleProxy);
            NIMRedPacketClient.openTargetRedPacket((Activity) context, attachment.getRpId(), mOpenRpCallback, this, message.getFromAccount());
        } else {
            // Not the target: the sender sees the packet details, while anyone else gets a toast
            // naming the group owner for type 7 or the target's display name otherwise.
            if (message.getFromAccount().equals(AppCache.getAccount())) {
                NIMRedPacketClient.openRedPacketDetails((Activity) context, attachment.getRpId(), message.getFromAccount());
            } else {
                if (TextUtils.equals("7", String.valueOf(attachment.getRedpackType()))) { //打赏
                    ToastUtil.showToast(context, "此为群主打赏红包");
                } else {
                    ToastUtil.showToast(context, "此为" + userDisplayName + "专属红包");
                }
            }
            // Runs on both non-target paths, so one tap dims the packet and stores it as opened
            // for this viewer.
            onRedpackCallBack();
        }
    }

    @Override
    public void onRedpackCallBack() {
        // The flag is written back into the message and persisted with updateIMMessageStatus;
        // notifyDataSetChanged then rebinds, and bindContentView reads isRedPackOpen to keep the
        // 0.5 alpha.
        attachment.setRedPackOpen(true);
        contentContainer.setAlpha(0.5f);
        contentContainer.invalidate();
        message.setAttachment(attachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        adapter.notifyDataSetChanged();
    }

}
