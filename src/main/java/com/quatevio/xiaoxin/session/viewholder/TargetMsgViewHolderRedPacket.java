/*
 * Renders a red-packet chat bubble and handles taps on it. bindContentView fills either the sender
 * or the receiver view group from the message's TargetRedPacketAttachment. A tap passes a
 * debounce, a network check and an Alipay-binding check, then registers mHandler under the packet
 * id and fetches packet details. handleSwitchLogic uses those details to open either the detail
 * page or the claim dialog. Open or finished notices that arrive through mHandler set the
 * attachment's open flag, persist the message and refresh the list. The open notice also sends a
 * tip message, and sendMessage then removes the handler registration.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.TargetRedpackDetailModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.NetworkUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.redpacket.TargetNIMOpenRpCallback;
import com.quatevio.xiaoxin.redpacketkit.ui.XXRedpackDialog;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.session.extension.TargetRedPacketAttachment;
import com.velnetor.rplib.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 自定义聊天界面消息展示
 */
public class TargetMsgViewHolderRedPacket extends MsgViewHolderBase {

    /**
     * The receiver-side group is filled only when isReceivedMessage() is true; otherwise
     * bindContentView hides it.
     */
    public HeadImageView revHeadAvator; // 收方的头像布局
    public TextView revName; // 收方姓名
    public TextView revTargetType;     // 收方红包的类型
    public ImageView revTargetMark;    // 收方"目标"字样标记图
    public TextView revRedpackDes;    // 收方红包头部的文案
    public RelativeLayout revView;       // 收方红包的整个布局

    /**
     * The sender-side group is filled for messages not received by this account, and the receiver
     * group is then hidden.
     */
    public HeadImageView sendHeadAvator; // 发方的头像布局
    public TextView sendName;  // 发方姓名
    public TextView sendTargetType;     // 发方红包的类型
    public ImageView sendTargetMark;    // 发方"目标"字样标记图
    public TextView sendRedpackDes;    // 发方红包头部的文案
    public RelativeLayout sendView;       // 发方红包的整个布局
    // 当前红包详情请求的订阅
    public Disposable disposable;
    /**
     * The callback handles only the open and finished codes, and ignores any other what value. It
     * is reached after onItemClick registers it with CommonNotifyObserver under the packet's rpId.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //更改状态，更改布局
            if (msg.what == XXConstants.XX_REDPACK_OPEN_HANDLER) {
                // The open notice carries the order number under "outOrderNo" and a flag under
                // "last", which is passed on to the tip message.
                Bundle bundle = msg.getData();
                String outOrderNo = bundle.getString("outOrderNo");
                boolean last = bundle.getBoolean("last");
                Logger.i("handle sendTipMessage outOrderNo = " + outOrderNo + " last = " + last);
                TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
                String rpId = attachment.getRpId();
                // A notice is applied only when its order number equals the rpId of the message
                // this holder currently holds; a notice for any other packet is only logged.
                if (rpId.equals(outOrderNo)) {
                    if (attachment.isRedPackOpen()) {
                        contentContainer.setAlpha(0.5f);
                    } else {
                        contentContainer.setAlpha(1f);
                    }
                    // 在容器属性发生变化后，调用invalidate方法，使View重新绘制，应用新的属性
                    contentContainer.invalidate();
                    // The open flag is stored back on the message and persisted with
                    // updateIMMessageStatus, so the next bind reads it and draws the bubble at 0.5
                    // alpha; notifyDataSetChanged redraws the list.
                    attachment.setRedPackOpen(true);
                    message.setAttachment(attachment);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    adapter.notifyDataSetChanged();
                    // sendMessage sends the tip and also unregisters this handler for the rpId, so
                    // an open notice is acted on once per registration.
                    sendMessage(last);

                } else {
                    Logger.i("handleMessage outOrderNo = " + outOrderNo + "rpId" + rpId);
                }

            } else if (msg.what == XXConstants.XX_REDPACK_ALREADY_FINISH) {
                // The finished notice goes through the same rpId check, then marks the bubble
                // opened without sending a tip and without unregistering.
                Bundle bundle = msg.getData();
                String outOrderNo = bundle.getString("outOrderNo");
                TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
                String rpId = attachment.getRpId();
                if (rpId.equals(outOrderNo)) {
                    updateRedpackStatus();
                }

            }
            // Returning false lets the Handler's own handleMessage run afterwards, and on this
            // plain Handler that method does nothing.
            return false;
        }
    });

    /**
     * The adapter passed here is the one later refreshed with notifyDataSetChanged and searched
     * for a ModuleProxy in sendMessage.
     */
    public TargetMsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // This single layout holds both the sender and the receiver groups, and bindContentView
        // shows only one of them per message.
        return R.layout.xx_nim_item_target_messge;
    }

    /**
     * Every view is looked up once here, and later binds only change text, images and visibility.
     */
    @Override
    public void inflateContentView() {
        //收方的组件
        revView = findViewById(R.id.rev_root_view);
        revHeadAvator = findViewById(R.id.target_custom_rev_head_avatar);
        revName = findViewById(R.id.target_custom_rev_name);
        revRedpackDes = findViewById(R.id.target_custom_rev_structure_des);
        revTargetMark = findViewById(R.id.target_custom_rev_target_mark);
        revTargetType = findViewById(R.id.target_custom_rev_target_type);
        //发方的组件
        sendView = findViewById(R.id.send_root_view);
        sendHeadAvator = findViewById(R.id.target_custom_send_head_avatar);
        sendName = findViewById(R.id.target_custom_send_name);
        sendRedpackDes = findViewById(R.id.target_custom_send_structure_des);
        sendTargetMark = findViewById(R.id.target_custom_send_target_mark);
        sendTargetType = findViewById(R.id.target_custom_send_target_type);
    }

    @Override
    public void bindContentView() {
        // Alpha is set in both branches, so a value left over from an earlier bind of this holder
        // is always overwritten: opened packets draw at 0.5 and others at 1.
        TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
        // 已打开的红包显示为半透明
        if (attachment.isRedPackOpen()) {
            contentContainer.setAlpha(0.5f);
        } else {
            contentContainer.setAlpha(1f);
        }
        //判断是否是收红包布局
        if (!isReceivedMessage()) {
            // In this branch only the first accid is used, for both the avatar and the display
            // name, and a null list leaves both empty. The type is compared through
            // String.valueOf, so a type of 6 becomes "6" and shows the mark, while any other value
            // hides it.
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            // A message without an accid list shows no avatar and no name.
            if (null != attachment.getAccids()) {
                sendHeadAvator.loadBuddyAvatar(attachment.getAccids().get(0));
            }
            //显示姓名
            sendName.setText(null != attachment.getAccids() ? TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), attachment.getAccids().get(0)) : null);
            // 判断红包类型
            if (TextUtils.equals("6", String.valueOf(attachment.getRedpackType()))) {
                // 是否显示目标字样
                sendTargetMark.setVisibility(View.VISIBLE);
            } else {
                sendTargetMark.setVisibility(View.GONE);
            }
            // 显示红包内容
            sendRedpackDes.setText(attachment.getRpContent());
            // The packet content goes into the description view and the packet title into the type
            // view.
            sendTargetType.setText(attachment.getRpTitle());
            // 收红包布局
        } else {
            // This branch is the receiver-side copy of the sender branch, with the same accid,
            // mark and text rules applied to the rev views.
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            if (null != attachment.getAccids()) {
                revHeadAvator.loadBuddyAvatar(attachment.getAccids().get(0));
            }
            //显示姓名
            revName.setText(null != attachment.getAccids() ? TeamHelper.getDisplayNameWithoutMe(message.getSessionId(), attachment.getAccids().get(0)) : null);
            // 判断红包类型
            if (TextUtils.equals("6", String.valueOf(attachment.getRedpackType()))) {
                // 是否显示目标字样
                revTargetMark.setVisibility(View.VISIBLE);
            } else {
                revTargetMark.setVisibility(View.GONE);
            }
            // 显示红包内容
            revRedpackDes.setText(attachment.getRpContent());
            revTargetType.setText(attachment.getRpTitle());
        }
    }

    @Override
    public int leftBackground() {
        // Both backgrounds are transparent, so the bubble's own layout supplies its look.
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        // The last click time lives in the shared AppInfoCache, so the 500 ms window covers taps
        // on any item that uses it. For example, taps at 1000 and 1300 ms are 300 ms apart, so the
        // second tap is only logged.
        long lastClick = AppInfoCache.getInstance().getLastClickTime();
        // 判断两次点击的间隔，如果小于500，则认为是多次无效点击
        if (System.currentTimeMillis() - lastClick >= 500L) {
            AppInfoCache.getInstance().setLastClickTime(System.currentTimeMillis());
            // A network state of -1 shows the network tip toast and ends the tap here, with no
            // request.
            if (NetworkUtils.getNetWorkState(AppInfoCache.getInstance().getContext()) == -1) {
                ToastUtil.showToast(AppInfoCache.getInstance().getContext(),
                        context.getResources().getString(R.string.net_work_tips));
            } else {
                CustomerDataBean bean = XxUserUtils.INSTANCE.getUserData();
                // If no Alipay user id is bound, the tap routes to the authorization page with
                // bind_alipay set to SessionTypeEnum.None's value, and no details are fetched.
                if (StringUtil.isEmpty(bean.getAlipayUserId())) {
                    //绑定支付宝流程，跳转至支付宝授权界面
                    Postcard postcard = ARouter.getInstance().build("/redpack/authority");
                    postcard.withInt("bind_alipay", SessionTypeEnum.None.getValue());
                    postcard.navigation();
                } else {
                    TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
                    String rpId = attachment.getRpId();
                    // The handler is registered before the request so that open or finished
                    // notices for this rpId can reach mHandler; sendMessage removes the
                    // registration.
                    CommonNotifyObserver.getInstance().registerHandler(rpId, mHandler);
                    // 判断是领取还是去红包详情页
                    repackPageSwitch();
                }
            }

        } else {
            Logger.i("switchToRedpackOpenPage click two item = " + (System.currentTimeMillis() - lastClick));
        }
    }

    /**
     * 根据红包详情决定跳转到红包详情页或领取红包弹框
     */
    final void handleSwitchLogic(HttpResult<TargetRedpackDetailModel> originResult, TargetRedPacketAttachment attachment) {
        // The first split is whether the packet's sender is the logged-in account; the second is
        // whether the type is "4", "5" or "6". If the sender is this account and the type is
        // anything else, nothing is opened, but the alpha and persistence steps at the end still
        // run.
        TargetRedpackDetailModel result = originResult.getData();
        //红包发送方是自己
        if (result.getSendAccid().equals(NimUIKit.getAccount())) {
            if (TextUtils.equals(result.getType(), "4")
                    || TextUtils.equals(result.getType(), "5")
                    || TextUtils.equals(result.getType(), "6")) {
                // 包含有自己，再进判断是否打开
                CustomerDataBean bean = XxUserUtils.INSTANCE.getUserData();
                // When the sender is this account and also an assigned receiver, acquire status
                // decides: already claimed opens the detail page, unclaimed opens the claim
                // dialog. A sender who is not assigned goes straight to the detail page.
                if (result.getAssignAccids().contains(bean.getAccid())) {
                    if (originResult.getData().getAcquireStatus()) {
                        //已经打开了 跳转红包详情页
                        switchToRedpackDetail(attachment);
                    } else {
                        //未打开 跳转领取红包弹框
                        switchToRedpackOpenPage(attachment, "2", result.getSendAccid());
                    }
                } else {
                    //未包含有自己，直接跳转详情
                    switchToRedpackDetail(attachment);
                }

            }
            //判断领取类型
        } else if (TextUtils.equals(result.getType(), "4")
                || TextUtils.equals(result.getType(), "5")
                || TextUtils.equals(result.getType(), "6")) {
            // For packets sent by others, a claimed packet opens the detail page. An unclaimed
            // packet opens the dialog when this account is assigned; otherwise the acquire count
            // decides. For example, a count of 3 opens the detail page, and 0 opens the dialog.
            if (originResult.getData().getAcquireStatus()) {
                //已领取
                switchToRedpackDetail(attachment);
                // 未领取
            } else {
                CustomerDataBean bean = XxUserUtils.INSTANCE.getUserData();
                if (result.getAssignAccids().contains(bean.getAccid())) {
                    // 指定领取方包含自己
                    switchToRedpackOpenPage(attachment, "2", result.getSendAccid());
                } else {
                    if (originResult.getData().getAcquireNumber() > 0) {
                        switchToRedpackDetail(attachment);
                    } else {
                        switchToRedpackOpenPage(attachment, "2", result.getSendAccid());
                    }
                }

            }
        }
        // Only switchToRedpackDetail sets the open flag, so the detail path dims the bubble while
        // the dialog path keeps the current alpha. In both cases the attachment is then persisted.
        if (attachment.isRedPackOpen()) {
            contentContainer.setAlpha(0.5f);
        } else {
            contentContainer.setAlpha(1f);
        }
        message.setAttachment(attachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);

    }

    /**
     * 请求红包详情，根据结果跳转页面
     */
    private void repackPageSwitch() {
        // The progress dialog stays up until the request succeeds, returns XX_REDPACK_OUT_OF_DATA,
        // or the delayed retry finishes.
        initLoadingDialog();
        TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
        // observeOn moves the callbacks to the main thread, which they need because they touch
        // views, dialogs and toasts.
        RedPacketUtils.INSTANCE.getTargetRedPacketDetails(attachment.getRpId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<TargetRedpackDetailModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is stored so that the back key in the progress dialog can
                // dispose it.
                TargetMsgViewHolderRedPacket.this.disposable = disposable;
            }

            @Override
            public void onNext(HttpResult<TargetRedpackDetailModel> result) {
                // Success routes through handleSwitchLogic. XX_REDPACK_OUT_OF_DATA shows the
                // server message and marks the bubble opened. Any other code, like an error, falls
                // through to a single delayed retry with the dialog still showing.
                if (result.isSuccess()) {
                    DialogMaker.dismissProgressDialog();
                    //进行页面跳转，跳转到红包详情页 or 领取页
                    handleSwitchLogic(result, attachment);
                }else if(result.getResultCode() == XXConstants.XX_REDPACK_OUT_OF_DATA){
                    Logger.e("P2p checkAlipayIsSuccessInTenTimes 4003 = " + result.getResultMsg());
                    ToastUtil.showToast(context, result.getResultMsg());
                    // 领过 更新气泡的状态
                    updateRedpackStatus();
                    DialogMaker.dismissProgressDialog();
                } else {
                    //请求失败之后延迟重试
                    checkAlipayIsSuccessInTenTimes(attachment.getRpId());
                }
            }

            @Override
            public void onError(Throwable e) {
                //首次获取红包失败，交给延迟重试处理
                Logger.e("repackPageSwitch redpack detail error");
                // The error is not shown here; the delayed retry reports any failure.
                checkAlipayIsSuccessInTenTimes(attachment.getRpId());

            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initLoadingDialog() {
        // The dialog can be cancelled, but its cancel listener only logs. A touch outside does not
        // dismiss it.
        DialogMaker.showProgressDialog(context, null, "",
                true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.i("checkRedPacketIsPay is going");
                    }
                }, (dialog, keyCode, event) -> {
                    // Only the first back-key event, with a repeat count of 0, cancels: it
                    // dismisses the dialog, disposes the pending request and shows the network
                    // error toast.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        //返回键取消请求
                        DialogMaker.dismissProgressDialog();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        ToastUtil.showToast(context, context.getResources().getString(R.string.xx_net_error));

                        // For the back key, false means the key is not consumed, so the dialog's
                        // normal back handling still runs.
                        return false;
                    }
                    // Every other key event, including repeated back presses, returns true and is
                    // consumed without effect.
                    return true;
                }).setCanceledOnTouchOutside(false);
    }

    /**
     * Posts one repeat of the detail request after 5000 ms, on a Handler bound to the calling
     * thread's looper. Success routes as usual, code 4004 shows the generic network error, any
     * other code shows the server message, and an error disposes the request and shows the network
     * error.
     */
    private void checkAlipayIsSuccessInTenTimes(String rpId) {
        Handler handler = new Handler();
        handler.postDelayed(() -> RedPacketUtils.INSTANCE.getTargetRedPacketDetails(rpId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<TargetRedpackDetailModel>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // This replaces the stored subscription, so the back key cancels the retry rather
                // than the first request.
                TargetMsgViewHolderRedPacket.this.disposable = disposable;
            }

            @Override
            public void onNext(HttpResult<TargetRedpackDetailModel> result) {
                if (result.isSuccess()) {
                    DialogMaker.dismissProgressDialog();
                    // The attachment is read again from the message at retry time instead of being
                    // captured when the retry was scheduled.
                    handleSwitchLogic(result, (TargetRedPacketAttachment) message.getAttachment());
                } else if (result.getResultCode() == 4004) {
                    //请求异常
                    Logger.e("P2p checkAlipayIsSuccessInTenTimes 4004 = " + result.getResultMsg());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(context, context.getResources().getString(R.string.xx_net_error));
                } else {
                    Logger.e("P2p checkAlipayIsSuccessInTenTimes other = " + result.getResultMsg());
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showToast(context, result.getResultMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                //请求异常
                DialogMaker.dismissProgressDialog();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                ToastUtil.showToast(context, context.getResources().getString(R.string.xx_net_error));
                Logger.e("P2p checkAlipayIsSuccessInTenTimes redpack detail error");
            }

            @Override
            public void onComplete() {
            }
        }), 5000);
    }

    /**
     * 发送指定消息
     */
    private void sendMessage(boolean last) {
        // The ModuleProxy is taken from the container of a MsgAdapter or a ChatRoomMsgAdapter;
        // with any other adapter, null is passed to the callback.
        TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        ModuleProxy proxy = null;
        if (adapter instanceof MsgAdapter) {
            proxy = ((MsgAdapter) adapter).getContainer().proxy;
        } else if (adapter instanceof ChatRoomMsgAdapter) {
            proxy = ((ChatRoomMsgAdapter) adapter).getContainer().proxy;
        }
        // The callback is built from the message's sender account, session id and session type.
        TargetNIMOpenRpCallback callback = new TargetNIMOpenRpCallback(message.getFromAccount(), message.getSessionId(),
                message.getSessionType(), proxy);
        CustomerDataBean bean = XxUserUtils.INSTANCE.getUserData();
        // The tip is sent only when user data is present, but the handler registration for this
        // rpId is removed in every case.
        if (bean != null) {
            callback.sendTipMessage(bean.getAccid(), attachment.getRpId(), last);
        }
        CommonNotifyObserver.getInstance().unregisterHandler(attachment.getRpId());
    }

    /**
     * The detail page receives the rpId as "outOrderNo" and target_redpack_type set to true.
     */
    private void switchToRedpackDetail(TargetRedPacketAttachment attachment) {
        // 已经打开过的
        Postcard postcard = ARouter.getInstance().build("/redpack/activity/detail");
        postcard.withString("outOrderNo", attachment.getRpId());
        postcard.withBoolean("target_redpack_type", true);
        postcard.navigation();

        // Only the in-memory flag is set here; handleSwitchLogic persists it afterwards.
        attachment.setRedPackOpen(true);
    }

    /**
     * 弹出领取红包弹框
     *
     * @param attachment
     */
    private void switchToRedpackOpenPage(TargetRedPacketAttachment attachment, String disburseType, String sendAccid) {
        // The dialog receives the rpId, the session type, the disburse type (every caller passes
        // "2"), the sender accid and the attachment's accid list.
        XXRedpackDialog dialog = new XXRedpackDialog(context, attachment.getRpId(),
                message.getSessionType(), disburseType, sendAccid, attachment.getAccids());
        dialog.show();
    }

    /**
     * The bubble is marked opened without any condition: it is dimmed, redrawn, persisted through
     * updateIMMessageStatus, and the list is refreshed. Both the finished notice and the
     * XX_REDPACK_OUT_OF_DATA result use this path.
     */
    private void updateRedpackStatus() {
        TargetRedPacketAttachment attachment = (TargetRedPacketAttachment) message.getAttachment();
        attachment.setRedPackOpen(true);
        contentContainer.setAlpha(0.5f);
        contentContainer.invalidate();
        message.setAttachment(attachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        adapter.notifyDataSetChanged();
    }

}
