/*
 * Renders a red-packet chat message and decides what a tap on it opens. A tap is debounced and
 * checked for network and a bound Alipay user id. It then registers mHandler under the packet's
 * order number and fetches the packet details. The result opens either a detail page or the open
 * dialog, and a failed fetch gets one delayed second attempt. mHandler later receives finish or
 * open notifications for that order number, marks the attachment opened and saves the message. The
 * disposable field and the progress dialog link the request, its retry and the back key.
 */
package com.quatevio.xiaoxin.session.viewholder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants;
import com.quatevio.xiaoxin.commonlibrary.data.redpack.RedPacketDetailModel;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.utils.NetworkUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver;
import com.quatevio.xiaoxin.redpacket.XXNIMOpenRpCallback;
import com.quatevio.xiaoxin.redpacketkit.ui.XXRedpackDialog;
import com.quatevio.xiaoxin.redpacketkit.utils.RedPacketUtils;
import com.quatevio.xiaoxin.session.extension.XXRedPacketAttachment;
import com.velnetor.rplib.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class XXMsgViewHolderRedPacket extends MsgViewHolderBase {
    /**
     * Bound from the item layout in inflateContentView; bindContentView fills only the send pair
     * or only the receive pair, depending on the message direction.
     */
    public TextView sendContentText, sendTitleText,
            revContentText, revTitleText;
    public RelativeLayout sendView, revView;
    /**
     * Holds the most recent details subscription; a retry's onSubscribe replaces the first
     * request's handle, so a back press or retry error disposes only the latest one.
     */
    public Disposable disposable;

    @Override
    public int getContentResId() {
        return R.layout.xx_mes_item_red_packet;
    }

    /**
     * Both bubble backgrounds are transparent, so the item layout alone draws the red-packet card.
     */
    @Override
    public int leftBackground() {
        return com.velnetor.rplib.R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return com.velnetor.rplib.R.color.transparent;
    }


    public XXMsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    /**
     * Makes a single second details request 5000 ms after the first one failed, then handles the
     * outcome itself. Unlike the first attempt, every failure path here dismisses the progress
     * dialog and shows a toast instead of retrying again. new Handler() binds to the calling
     * thread's looper; callers run on the main thread because of observeOn.
     */
    private void checkAlipayIsSuccessInTenTimes(final String outOrderNumber) {
        new Handler().postDelayed(() -> RedPacketUtils.INSTANCE.getRedPacketDetails(outOrderNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedPacketDetailModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                        // A transport failure shows the generic network-error string rather than
                        // the exception text.
                        ToastUtil.showToast(context,
                                context.getResources().getString(R.string.xx_net_error));
                        Logger.e("P2p checkAlipayIsSuccessInTenTimes redpack detail error");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<RedPacketDetailModel> value) {
                        if (value.isSuccess()) {
                            DialogMaker.dismissProgressDialog();
                            // Reads the attachment from the holder's message at the time the
                            // response arrives, not from a value captured when the retry was
                            // scheduled.
                            handleSwitchLogic(value, (XXRedPacketAttachment) message.getAttachment());
                        } else {
                            // Result code 4004 gets the generic network-error toast; any other
                            // failure shows the server's result message as is.
                            if (value.getResultCode() == 4004) {
                                Logger.e("P2p checkAlipayIsSuccessInTenTimes 4004 = " + value.getResultMsg());
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.showToast(context,
                                        context.getResources().getString(R.string.xx_net_error));
                            } else {
                                Logger.e("P2p checkAlipayIsSuccessInTenTimes other = " + value.getResultMsg());
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.showToast(context, value.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }), 5000);
    }

    /**
     * Picks the page for a tap from the fetched details. The branch depends on whether the current
     * account is the sender and on the type string "1", "2" or "3". A sender of type 1 or 3 always
     * goes to the detail page; a sender of type 2 goes there only when getAcquireStatus is true. A
     * receiver of type 1 goes to the detail page when every packet is claimed or getAcquireStatus
     * is true; otherwise every receiver branch shows the open dialog. Any other type string opens
     * nothing, but the message is still saved.
     */
    final void handleSwitchLogic(HttpResult<RedPacketDetailModel> value,  XXRedPacketAttachment attachment) {
        RedPacketDetailModel redPacketDetailModel = value.getData();
        if (redPacketDetailModel.getSendAccid().equals(NimUIKit.getAccount())) {
            switch (redPacketDetailModel.getType()) {
                case "1":
                    //发单聊
                    Logger.i("handleSwitchLogic 1发红包 outOrderNumber = " + attachment.getRpId());
                    switchToRedpackDetail(attachment);
                    break;
                case "2":
                    //发群聊
                    Logger.i("handleSwitchLogic 2发红包 outOrderNumber = " + attachment.getRpId());
                    if (value.getData().getAcquireStatus()) {
                        switchToRedpackDetail(attachment);
                    } else {
                        switchToRedpackOpenPage(attachment, "2", redPacketDetailModel.getSendAccid());
                    }
                    break;
                case "3":
                    //零钱
                    Logger.i("handleSwitchLogic 3发红包 outOrderNumber = " + attachment.getRpId());
                    switchToRedpackDetail(attachment);
                    break;
                default:
                    break;
            }
        } else {
            switch (redPacketDetailModel.getType()) {
                case "1":
                    //收单聊
                    Logger.i("handleSwitchLogic 4收红包 outOrderNumber = " + attachment.getRpId());
                    // For a receiver of type 1, getAcquireNumber equal to getRedPacketNumber (for
                    // example 1 of 1) goes straight to the detail page, whatever getAcquireStatus
                    // returns.
                    if (redPacketDetailModel.getAcquireNumber() == redPacketDetailModel.getRedPacketNumber()) {
                        switchToRedpackDetail(attachment);
                    } else {
                        if (value.getData().getAcquireStatus()) {
                            switchToRedpackDetail(attachment);
                        } else {
                            switchToRedpackOpenPage(attachment, "1", redPacketDetailModel.getSendAccid());
                        }
                    }
                    break;
                case "2":
                    //收群聊
                    Logger.i("handleSwitchLogic 5收红包 outOrderNumber = " + attachment.getRpId());
                    if (value.getData().getAcquireStatus()) {
                        switchToRedpackDetail(attachment);
                    } else {
                        switchToRedpackOpenPage(attachment, "2", redPacketDetailModel.getSendAccid());
                    }
                    break;
                case "3":
                    //零钱
                    Logger.i("handleSwitchLogic 6收红包 outOrderNumber = " + attachment.getRpId());
                    if (value.getData().getAcquireStatus()) {
                        switchToRedpackDetail(attachment);
                    } else {
                        switchToRedpackOpenPage(attachment, "3", redPacketDetailModel.getSendAccid());
                    }
                    break;
                default:
                    break;
            }
        }

        // switchToRedpackDetail sets the open flag before this check, so a detail-page result dims
        // the bubble to 0.5. The open-dialog path leaves the flag and alpha as they were.
        if (attachment.isRedPackOpen()) {
            contentContainer.setAlpha(0.5F);
        } else {
            contentContainer.setAlpha(1F);
        }
        message.setAttachment(attachment);
        // Persists the possibly changed open flag through the IM message service so the dimmed
        // state survives a rebind.
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);

    }

    /**
     * Shows a cancelable progress dialog that cannot be dismissed by touching outside it;
     * repackPageSwitch shows it before each details request.
     */
    private void initLoadingDialog() {
        DialogMaker.showProgressDialog(context, null, "", true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.i("checkRedPacketIsPay is going");
            }
        }, (dialog, keyCode, event) -> {
            // A first back press dismisses the dialog, disposes any pending request and shows the
            // network-error toast. Returning false lets the dialog's own back handling run as
            // well. Returning true for every other key event, including repeats, consumes it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                DialogMaker.dismissProgressDialog();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                ToastUtil.showToast(context, context.getResources().getString(R.string.xx_net_error));
                return false;
            }
            return true;
        }).setCanceledOnTouchOutside(false);

    }

    @Override
    public void bindContentView() {
        // The alpha is reapplied on each bind because the opened flag can change between binds,
        // for example after updateRedpackStatus calls notifyDataSetChanged.
        XXRedPacketAttachment attachment = (XXRedPacketAttachment) message.getAttachment();
        if (attachment.isRedPackOpen()) {
            contentContainer.setAlpha(0.5F);
        } else {
            contentContainer.setAlpha(1F);
        }
        // Outgoing messages show the send layout and hide the receive layout; incoming ones do the
        // reverse, and both take title and content from the attachment.
        if (!isReceivedMessage()) {
            //发送
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendContentText.setText(attachment.getRpContent());
            sendTitleText.setText(attachment.getRpTitle());
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(attachment.getRpContent());
            revTitleText.setText(attachment.getRpTitle());
        }

    }

    @Override
    public void inflateContentView() {
        sendContentText = (TextView) findViewById(R.id.send_rp_content);
        sendTitleText = (TextView) findViewById(R.id.send_rp_title);
        sendView = (RelativeLayout) findViewById(R.id.send_rp_view);
        revContentText = (TextView) findViewById(R.id.rev_rp_content);
        revTitleText = (TextView) findViewById(R.id.rev_rp_title);
        revView = (RelativeLayout) findViewById(R.id.rev_rp_view);
    }

    @Override
    public void onItemClick() {
        // The last-click time lives in AppInfoCache, so the 500 ms window applies across all
        // items. A click at 1300 after one at 1000 (300 ms) is ignored and does not move the
        // stored time.
        long lastClickTime = AppInfoCache.getInstance().getLastClickTime();

        if (System.currentTimeMillis() - lastClickTime < 500L) {
            Logger.i("switchToRedpackOpenPage click two item = " + (System.currentTimeMillis() - lastClickTime));
        } else {
            AppInfoCache.getInstance().setLastClickTime(System.currentTimeMillis());
            // A network state of -1 stops the tap with the network tip toast, after the click time
            // has already been recorded.
            if (NetworkUtils.getNetWorkState(AppInfoCache.getInstance().getContext()) == -1) {
                ToastUtil.showToast(AppInfoCache.getInstance().getContext(), context.getResources().getString(R.string.net_work_tips));
            } else {
                // With no Alipay user id stored, the tap routes to the authority page instead of
                // fetching details. The int passed under "bind_alipay" is the value of
                // SessionTypeEnum.None.
                if (StringUtil.isEmpty(XxUserUtils.INSTANCE.getUserData().getAlipayUserId())) {
                    Postcard postcard = ARouter.getInstance().build("/redpack/authority");
                    int value = SessionTypeEnum.None.getValue();
                    postcard.withInt("bind_alipay", value);
                    postcard.navigation();
                } else {
                    String outOrderNumber = ((XXRedPacketAttachment) message.getAttachment()).getRpId();
                    // mHandler is registered under the order number before the request so later
                    // finish or open notifications for this packet reach this holder; sendMessage
                    // removes it.
                    CommonNotifyObserver.getInstance().registerHandler(outOrderNumber, mHandler);
                    repackPageSwitch();
                }

            }
        }
    }

    /**
     * Shows the loading dialog, then fetches the packet details once. Success dismisses the dialog
     * and hands off to handleSwitchLogic. XX_REDPACK_OUT_OF_DATA marks the packet opened. Any
     * other result code, or a transport error, leaves the dialog up and schedules the delayed
     * retry.
     */
    private void repackPageSwitch() {
        initLoadingDialog();
        final XXRedPacketAttachment attachment = (XXRedPacketAttachment) message.getAttachment();
        RedPacketUtils.INSTANCE.getRedPacketDetails(attachment.getRpId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<RedPacketDetailModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("repackPageSwitch redpack detail error");
                        checkAlipayIsSuccessInTenTimes(attachment.getRpId());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<RedPacketDetailModel> value) {
                        if (value.isSuccess()) {
                            DialogMaker.dismissProgressDialog();
                            handleSwitchLogic(value, attachment);
                        } else {
                            // For this code the server message is shown and the bubble is dimmed
                            // and saved as opened, without opening any page.
                            if (value.getResultCode() == XXConstants.XX_REDPACK_OUT_OF_DATA) {
                                Logger.e("P2p checkAlipayIsSuccessInTenTimes 4003 = " + value.getResultMsg());
                                ToastUtil.showToast(context, value.getResultMsg());
                                updateRedpackStatus();
                                DialogMaker.dismissProgressDialog();
                            } else {
                                checkAlipayIsSuccessInTenTimes(attachment.getRpId());
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * holder. Messages carry the order number under "outOrderNo" and are acted on only when it
     * equals this holder's current rpId. Returning false lets Handler's own handleMessage run
     * after this callback.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        //覆盖红包样式及领取状态
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case XXConstants.XX_REDPACK_ALREADY_FINISH:
                    String order = msg.getData().getString("outOrderNo");
                    XXRedPacketAttachment attachment = (XXRedPacketAttachment) message.getAttachment();
                    String outOrderNumber = attachment.getRpId();
                    if (outOrderNumber.equals(order)) {
                        // A finish notification only marks and dims this bubble; it sends no tip
                        // message and keeps the handler registered.
                        updateRedpackStatus();
                    }
                    break;
                case XXConstants.XX_REDPACK_OPEN_HANDLER:
                    Bundle data = msg.getData();
                    String outOrderNo = data.getString("outOrderNo");
                    boolean last = data.getBoolean("last");
                    Logger.i("handle sendTipMessage outOrderNo = " + outOrderNo + " last = " + last);
                    XXRedPacketAttachment redPacketAttachment = (XXRedPacketAttachment) message.getAttachment();
                    String rpId = redPacketAttachment.getRpId();
                    if (rpId.equals(outOrderNo)) {

                        // The alpha set here reflects the flag before it is set below; the
                        // notifyDataSetChanged that follows rebinds the item, and bindContentView
                        // then applies 0.5.
                        if (redPacketAttachment.isRedPackOpen()) {
                            contentContainer.setAlpha(0.5F);
                        } else {
                            contentContainer.setAlpha(1F);
                        }
                        contentContainer.invalidate();
                        redPacketAttachment.setRedPackOpen(true);
                        message.setAttachment(redPacketAttachment);
                        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                        adapter.notifyDataSetChanged();
                        // The "last" flag from the notification is passed through to the tip
                        // message.
                        sendMessage(last);
                    } else {
                        Logger.i("handleMessage outOrderNo = " + outOrderNo + "rpId" + rpId);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 更新红包状态
     */
    private void updateRedpackStatus() {
        // Marks the attachment opened, dims the bubble at once, saves the message through the IM
        // service and refreshes the whole list so the change shows.
        XXRedPacketAttachment attachment = (XXRedPacketAttachment) message.getAttachment();
        attachment.setRedPackOpen(true);
        contentContainer.setAlpha(0.5F);
        contentContainer.invalidate();
        message.setAttachment(attachment);
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 向服务器发送消息
     *
     * @param last 是否为最后一个红包
     */
    private void sendMessage(boolean last) {
        // The module proxy comes from the adapter's container for MsgAdapter or
        // ChatRoomMsgAdapter; any other adapter type gives a null proxy to the callback.
        XXRedPacketAttachment attachment = (XXRedPacketAttachment) message.getAttachment();
        BaseMultiItemFetchLoadAdapter adapter1 = getAdapter();
        final ModuleProxy proxy;

        if (adapter1 instanceof MsgAdapter) { //是单聊
            proxy = ((MsgAdapter) adapter1).getContainer().proxy;
        } else if (adapter1 instanceof ChatRoomMsgAdapter) {
            proxy = ((ChatRoomMsgAdapter) adapter1).getContainer().proxy;
        } else {
            proxy = null;
        }
        XXNIMOpenRpCallback callback = new XXNIMOpenRpCallback(message.getFromAccount(), message.getSessionId(), message.getSessionType(), proxy);
        final CustomerDataBean customerBean = XxUserUtils.INSTANCE.getUserData();
        // The tip message is skipped when no user data is stored, but the handler is unregistered
        // either way, so later open notifications for this order number are no longer delivered
        // here.
        if (customerBean != null) {
            callback.sendTipMessage(customerBean.getAccid(), attachment.getRpId(), last);
        }
        CommonNotifyObserver.getInstance().unregisterHandler(attachment.getRpId());
    }

    /**
     * 启动红包详情页面
     */
    private void switchToRedpackDetail(XXRedPacketAttachment attachment) {
        // P2P sessions open the p2p red-packet route; every other session type opens the activity
        // detail route, both keyed by "outOrderNo".
        if (message.getSessionType() == SessionTypeEnum.P2P) {
            Postcard postcard = ARouter.getInstance().build("/redpack/p2pRedpackMessage");
            postcard.withString("outOrderNo", attachment.getRpId());
            postcard.navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/redpack/activity/detail");
            postcard.withString("outOrderNo", attachment.getRpId());
            postcard.navigation();
        }
        // This sets the flag only in memory; it is saved when handleSwitchLogic calls
        // updateIMMessageStatus afterwards.
        attachment.setRedPackOpen(true);
    }

    private void switchToRedpackOpenPage(XXRedPacketAttachment attachment, String type, String sendAccid) {
        // The type string from handleSwitchLogic and the sender account are passed unchanged to
        // the dialog, together with the order number and session type.
        XXRedpackDialog xxRedpackDialog = new XXRedpackDialog(context, attachment.getRpId(), message.getSessionType(), type, sendAccid);
        xxRedpackDialog.show();
    }
}
