package com.quatevio.xiaoxin.session;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.session.JrmfTargetRedPacketOpenedAttachment;
import com.netease.nim.uikit.session.TargetRedPacketOpenedAttachment;
import com.netease.nim.uikit.session.XXRedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.immsgattachment.AddFriendAttachment;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.sdklibrary.net.data.ShareUrlAttachment;
import com.quatevio.xiaoxin.session.action.AckMessageAction;
import com.quatevio.xiaoxin.session.action.FaceAction;
import com.quatevio.xiaoxin.session.action.FileAction;
import com.quatevio.xiaoxin.session.action.GuessAction;
import com.quatevio.xiaoxin.session.action.HeadPortraitAction;
import com.quatevio.xiaoxin.session.action.JrmfTargetRedPacketAction;
import com.quatevio.xiaoxin.session.action.LikeAction;
import com.quatevio.xiaoxin.session.action.SnapChatAction;
import com.quatevio.xiaoxin.session.action.TargetRedPacketAction;
import com.quatevio.xiaoxin.session.action.TipAction;
import com.quatevio.xiaoxin.session.action.XXRedPacketAction;
import com.quatevio.xiaoxin.session.activity.AckMsgInfoActivity;
import com.quatevio.xiaoxin.session.extension.CustomAttachParser;
import com.quatevio.xiaoxin.session.extension.DefaultCustomAttachment;
import com.quatevio.xiaoxin.session.extension.JrmfTargetRedPacketAttachment;
import com.quatevio.xiaoxin.session.extension.LikeAttachment;
import com.quatevio.xiaoxin.session.extension.TargetRedPacketAttachment;
import com.quatevio.xiaoxin.session.extension.XXRedPacketAttachment;
import com.quatevio.xiaoxin.session.viewholder.AddFriendTipVH;
import com.quatevio.xiaoxin.session.viewholder.AndroidTipViewHolder;
import com.quatevio.xiaoxin.session.viewholder.JrmfTargetMsgViewHolderRedPacket;
import com.quatevio.xiaoxin.session.viewholder.MsgViewHolderDefCustom;
import com.quatevio.xiaoxin.session.viewholder.MsgViewHolderLike;
import com.quatevio.xiaoxin.session.viewholder.MsgViewHolderRpOpened;
import com.quatevio.xiaoxin.session.viewholder.MsgViewHolderShareUrl;
import com.quatevio.xiaoxin.session.viewholder.TargetMsgViewHolderRedPacket;
import com.quatevio.xiaoxin.session.viewholder.XXMsgViewHolderRedPacket;

import java.util.ArrayList;

/**
 * Chat sessions: set up at start, and opened from the session list, contacts and notifications.
 */
public class SessionHelper {

    /**
     * The custom messages' parser and view holders, and the input panel's actions of P2P and team
     * chats.
     */
    public static void init() {
        // The parser has to be registered before the holders below, which show the attachments it
        // builds.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        registerViewHolders();
        // P2P and team chats get separate action lists. The boolean picks the team-only extras.
        NimUIKit.setCommonP2PSessionCustomization(customization(false));
        NimUIKit.setCommonTeamSessionCustomization(customization(true));
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {
                AckMsgInfoActivity.start(context, message);
            }
        });
    }

    /**
     * Worked count: P2P gets 7 actions (Like, Guess, SnapChat, File, Tip, Face, XXRedPacket). A
     * team gets 10: no SnapChat, but two Jrmf packets, TargetRedPacket and AckMessage are added.
     */
    private static SessionCustomization customization(boolean team) {
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new LikeAction());
        actions.add(new GuessAction());
        // Snap chat is only offered in P2P chats.
        if (!team) {
            actions.add(new SnapChatAction());
        }
        actions.add(new FileAction());
        actions.add(new TipAction());
        actions.add(new FaceAction());
        if (team) {
            // red packets for the team's owner or a chosen member, through the wallet service
            actions.add(new JrmfTargetRedPacketAction(JrmfTargetRedPacketAction.TARGET_MASTER_RED_PACKET,
                    R.drawable.jrmf_rp_ic_pin, R.string.jrmf_master_red_packet));
            actions.add(new JrmfTargetRedPacketAction(JrmfTargetRedPacketAction.TARGET_USER_RED_PACKET,
                    R.drawable.target_user_icon, R.string.jrmf_user_red_packet));
        }
        // Added in both chats, after the team-only Jrmf actions.
        actions.add(new XXRedPacketAction());
        if (team) {
            // The targeted red packet and read-receipt message are offered in team chats only.
            actions.add(new TargetRedPacketAction());
            actions.add(new AckMessageAction());
        }
        // P2P chats get no headPortraitAction; it stays at SessionCustomization's default.
        SessionCustomization customization = new SessionCustomization();
        customization.actions = actions;
        if (team) {
            // the member card's red packet
            customization.headPortraitAction = new HeadPortraitAction();
        }
        return customization;
    }

    /**
     * Each attachment class maps to exactly one holder; the parser decides which class a message
     * becomes.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(LikeAttachment.class, MsgViewHolderLike.class);
        NimUIKit.registerMsgItemViewHolder(JrmfTargetRedPacketAttachment.class, JrmfTargetMsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(ShareUrlAttachment.class, MsgViewHolderShareUrl.class);
        NimUIKit.registerMsgItemViewHolder(AddFriendAttachment.class, AddFriendTipVH.class);
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment.class, MsgViewHolderDefCustom.class);
        NimUIKit.registerMsgItemViewHolder(XXRedPacketAttachment.class, XXMsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(TargetRedPacketAttachment.class, TargetMsgViewHolderRedPacket.class);
        // Three opened-notice classes share one holder. That holder casts to
        // RedPacketOpenedAttachment, so each class must be a subtype of it or binding throws
        // ClassCastException.
        NimUIKit.registerMsgItemViewHolder(XXRedPacketOpenedAttachment.class, MsgViewHolderRpOpened.class);
        NimUIKit.registerMsgItemViewHolder(TargetRedPacketOpenedAttachment.class, MsgViewHolderRpOpened.class);
        NimUIKit.registerMsgItemViewHolder(JrmfTargetRedPacketOpenedAttachment.class, MsgViewHolderRpOpened.class);
        NimUIKit.registerTipMsgViewHolder(AndroidTipViewHolder.class);
    }

    /**
     * The face reading page of the common info, when the server has it on ("1"); else says so.
     */
    public static void startFaceWebActivity() {
        // All three checks must pass: info present, status exactly "1", and a non-empty URL.
        // Anything else, such as null info or "0", shows the face_off toast.
        XXCommonInfoBean info = CommonInfoUtils.INSTANCE.getCommonInfo();
        if (info != null && "1".equals(info.getFaceStatus()) && !TextUtils.isEmpty(info.getFaceContent())) {
            // The application context is used, so this can be called without an Activity.
            ARouter.getInstance().build("/app/web").withString("web_url", info.getFaceContent()).navigation(AppCache.getContext());
        } else {
            ToastUtil.showToast(AppCache.getContext(), AppCache.getContext().getString(R.string.face_off));
        }
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
