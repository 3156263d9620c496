/*
 * Static entry points for the red-packet and transfer features. Each method either packs the
 * caller's identity (userId, thirdToken, and an optional name and icon) into an Intent and starts
 * a screen, or first calls HttpManager behind a loading dialog and then picks a screen, toast or
 * dialog from the response. Results come back in one of two ways: through onActivityResult, read
 * with getEnvelopeInfo or getTransAccountBean, or through the GrabRpCallBack or
 * TransAccountCallBack passed on to the UI. No state is kept between calls, because every value
 * comes in as a parameter.
 */
package com.velnetor.rplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnetor.rplib.bean.EnvelopeBean;
import com.velnetor.rplib.bean.GrabRpBean;
import com.velnetor.rplib.bean.TransAccountBean;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.rplib.http.model.TransferRecordModel;
import com.velnetor.rplib.ui.OpenRpActivity;
import com.velnetor.rplib.ui.RpDetailActivity;
import com.velnetor.rplib.ui.SendGroupEnvelopesActivity;
import com.velnetor.rplib.ui.SendSingleEnvelopesActivity;
import com.velnetor.rplib.ui.ShowDialogActivity;
import com.velnetor.rplib.ui.TransAccountActivity;
import com.velnetor.rplib.ui.TransDetailActivity;
import com.velnetor.rplib.utils.callback.GrabRpCallBack;
import com.velnetor.rplib.utils.callback.TransAccountCallBack;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

/**
 * SDK对外提供的服务
 */
public class JrmfRpClient {

    /**
     * Passed as rpType to HttpManager.openEnvelope and OpenRpActivity, and openRpDetail always
     * passes this value.
     */
    public final static int SINGLE_RP_TYPE = 1;
    public final static int GROUP_RP_TYPE = 0;

    /**
     * 进入红包发送页面
     * @param targetId 对方Id，如果群红包，则是群id，单红包是对方id
     * @param groupNum 群成员个数
     * @param requestCode 请求码
     */
    public static void enterSendRpPage(Activity activity, Intent intent, String targetId, String userId, String thirdToken, int groupNum,
                                        String userName, String userIcon, int requestCode) {
        // Both send methods funnel through here, and single sends pass groupNum 0 while group
        // sends pass the member count.
        Bundle bundle = new Bundle();
        bundle.putString("TargetId", targetId);
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        bundle.putInt("group_num", groupNum);
        // Name and icon are only added when non-empty, so the target screen sees them as absent
        // rather than as empty strings.
        if (StringUtil.isNotEmpty(userName))
            bundle.putString("userName", userName);
        if (StringUtil.isNotEmpty(userIcon))
            bundle.putString("userIcon", userIcon);
        intent.putExtras(bundle);
        // The result comes back to the caller's onActivityResult under requestCode, and its data
        // Intent is what getEnvelopeInfo reads.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取发红包后返回的EnvelopeBean
     */
    public static EnvelopeBean getEnvelopeInfo(Intent intent) {
        // A null Intent yields null rather than an empty bean, so callers must null-check the
        // result.
        if (intent == null)
            return null;

        EnvelopeBean envelopeBean = new EnvelopeBean();
        envelopeBean.setEnvelopesID(intent.getStringExtra("envelopesID"));
        envelopeBean.setEnvelopeMessage(intent.getStringExtra("envelopeMessage"));
        envelopeBean.setEnvelopeName(intent.getStringExtra("envelopeName"));
        envelopeBean.setEnvelopeAmount(intent.getStringExtra("envelopeAmount"));
        envelopeBean.setEnvelopeNumber(intent.getStringExtra("envelopeNumber"));
        // Falls back to -1 when the extra is absent, while missing string extras simply stay null.
        envelopeBean.setEnvelopeType(intent.getIntExtra("envelopeType", -1));
        return envelopeBean;
    }

    /**
     * Reads the transfer result extras the same way: all four fields are strings, and any missing
     * one is null, while a null Intent returns null.
     */
    public static TransAccountBean getTransAccountBean(Intent intent) {
        if (intent == null)
            return null;

        TransAccountBean bean = new TransAccountBean();
        bean.setTransferOrder(intent.getStringExtra("transferOrder"));
        bean.setTransferAmount(intent.getStringExtra("transferAmount"));
        bean.setTransferDesc(intent.getStringExtra("transferDesc"));
        bean.setTransferStatus(intent.getStringExtra("transferStatus"));
        return bean;
    }

    /**
     * 打开群红包
     * @param envelopeId 红包id
     * @param callBack 回调参数
     */
    public static void openGroupRp(Activity activity, String userId, String thirdToken, String userName, String userIcon,
                                   String envelopeId, GrabRpCallBack callBack) {
        openRedPacket(activity, JrmfRpClient.GROUP_RP_TYPE, userId, thirdToken, userName, userIcon, envelopeId, callBack);
    }

    /**
     * 打开单人红包
     * @param envelopeId 红包id
     * @param callBack 回调参数
     */
    public static void openSingleRp(Activity activity, String userId, String thirdToken, String userName, String userIcon, String envelopeId, GrabRpCallBack callBack) {
        openRedPacket(activity, JrmfRpClient.SINGLE_RP_TYPE, userId, thirdToken, userName, userIcon, envelopeId, callBack);
    }

    /**
     * @param envelopeId 红包id
     * @param callBack 回调参数
     */
    public static void openRedPacket(final Activity activity, final int rpType, final String userId, final String thirdToken,
                                      final String userName, final String userIcon, final String envelopeId, final GrabRpCallBack callBack) {
        // The loading dialog opened here is closed on every path of the callback below, success or
        // failure.
        DialogDisplay.getInstance().dialogLoading(activity, "加载中...");
        HttpManager.openEnvelope(activity, rpType, userId, thirdToken, envelopeId, userName, userIcon, new OkHttpModelCallBack<RpInfoModel>() {
            @Override
            public void onSuccess(RpInfoModel rpInfoModel) {
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                // The dialog is closed before this check, so a finishing activity still loses its
                // spinner but gets no new screen and no callback.
                if (activity != null && activity.isFinishing()){
                    return;
                }
                if (rpInfoModel.isSuccess()) {
                    // Example: status 4 opens RpDetailActivity and fires grabRpResult at once,
                    // while any other status, such as 2, goes to OpenRpActivity, which receives
                    // callBack instead.
                    if (rpInfoModel.envelopeStatus == 4 || rpInfoModel.envelopeStatus == 1) {// 状态为1或4时直接显示红包详情
                        RpDetailActivity.startWithRpInfo(activity, 0, rpInfoModel, userId, thirdToken, envelopeId);
                        // The bean is built straight from the response fields, with the last
                        // constructor argument fixed at false on this path.
                        GrabRpBean grabRpBean = new GrabRpBean(rpInfoModel.hasLeft, rpInfoModel.total, rpInfoModel.totalMoney, rpInfoModel.grabMoney, rpInfoModel.envelopeStatus,false);
                        if (callBack != null)
                            callBack.grabRpResult(grabRpBean);                    // 回调结果
                    } else {
                        OpenRpActivity.start(activity, callBack, rpInfoModel, userId, thirdToken, envelopeId, rpType);
                    }
                } else {
                    // Response code U0051 opens ShowDialogActivity with the user's id and token
                    // instead of showing a toast, and any other failure code shows the server's
                    // respmsg.
                    if ("U0051".equals(rpInfoModel.respstat)) {
                        ShowDialogActivity.start(activity, userId, thirdToken);
                    } else {
                        ToastUtil.showToast(activity, rpInfoModel.respmsg);
                        DialogDisplay.getInstance().dialogCloseLoading(activity);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Network failures show a fixed string resource rather than errorMsg, unlike
                // openTransDetail, which shows the raw message.
                ToastUtil.showToast(activity, activity.getString(R.string.network_error));
                DialogDisplay.getInstance().dialogCloseLoading(activity);
            }
        });
    }

    /**
     * 打开红包详情
     * @param envelopeId 红包id
     */
    public static void openRpDetail(Activity activity, String userId, String thirdToken, String userName, String userIcon, String envelopeId) {
        // Goes straight to the detail screen with no network call or loading dialog here, always
        // passing SINGLE_RP_TYPE whatever kind of packet envelopeId refers to.
        RpDetailActivity.start(activity, SINGLE_RP_TYPE, userId, thirdToken, userName, userIcon, envelopeId);
    }

    /**
     * 打开发普通红包页面
     * @param targetId 对方id
     * @param requestCode 请求码
     */
    public static void sendSingleEnvelopeForResult(Activity activity, String targetId, String userId, String thirdToken, String userName,
                                                   String userIcon, int requestCode) {
        // groupNum is fixed at 0 for one-to-one sends.
        enterSendRpPage(activity, new Intent(activity, SendSingleEnvelopesActivity.class), targetId, userId, thirdToken, 0,
                userName, userIcon, requestCode);
    }

    /**
     * 打开发群聊红包页面
     * @param targetId 群id
     * @param groupNum  群人数
     * @param requestCode 请求码
     */
    public static void sendGroupEnvelopeForResult(Activity activity, String targetId, String userId, String thirdToken, int groupNum, String userName,
                                                  String userIcon, int requestCode) {
        enterSendRpPage(activity, new Intent(activity, SendGroupEnvelopesActivity.class), targetId, userId,
                thirdToken, groupNum, userName, userIcon, requestCode);
    }

    /**
     * @param targetId 对方id
     * @param amount 转账金额
     * @param desc 转账描述
     * @param callBack 回调参数
     */
    public static void transAccount(Activity activity, String userId, String thirdToken, String targetId, String targetName, String targetIcon, String amount, String desc, TransAccountCallBack callBack) {
        // A second tap within NoDoubleClickUtils' window is dropped silently, so no screen starts
        // for it and callBack is never handed on.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            TransAccountActivity.startWithCallBack(activity, userId, thirdToken, targetId, targetName, targetIcon, amount, desc, callBack);
        }
    }

    /**
     * @param targetId 对方id
     * @param amount 转账金额
     * @param desc 转账描述
     * @param requestCode 请求码
     */
    public static void transAccountForResult(Activity activity, String userId, String thirdToken, String targetId, String targetName, String targetIcon, String amount, String desc, int requestCode) {
        // Unlike transAccount this has no double-tap guard, and the outcome returns to the
        // caller's onActivityResult under requestCode.
        TransAccountActivity.startForResult(activity, userId, thirdToken, targetId, targetName, targetIcon, amount, desc, requestCode);
    }

    /**
     *
     * @param transferOrder 转账ID
     * @param callBack 回调参数
     */
    public static void openTransDetail(Activity activity, String userId, String thirdToken, String transferOrder, TransAccountCallBack callBack) {
        // The guard runs before the loading dialog is shown, so a dropped tap leaves no dialog
        // open.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        DialogDisplay.getInstance().dialogLoading(activity, activity.getString(R.string.loading));
        HttpManager.getTransferDetail(activity, userId, thirdToken, transferOrder, new OkHttpModelCallBack<TransferRecordModel>() {
            @Override
            public void onSuccess(TransferRecordModel transferRecordModel) {
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                if (transferRecordModel.isSuccess()) {
                    // Both the fetched record and callBack go to the detail screen, so no further
                    // request is made from this class.
                    TransDetailActivity.start(activity, userId, thirdToken, transferOrder, transferRecordModel, callBack);
                } else {
                    // Code U0049 plays here the role U0051 plays in openRedPacket, opening
                    // ShowDialogActivity instead of a toast.
                    if ("U0049".equals(transferRecordModel.respstat)) {
                        ShowDialogActivity.start(activity, userId, thirdToken);
                    } else {
                        ToastUtil.showToast(activity, transferRecordModel.respmsg);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                // Here the error message from the HTTP layer is shown as is.
                ToastUtil.showToast(activity, errorMsg);
            }
        });
    }

    //*************************************上传用户信息

    /**
     * 同步用户信息到红包服务器
     * @param baseModelCallBack 回调参数
     */
    public static void updateUserInfo(Activity activity, String userId, String thirdToken, String userName, String userIcon, final OkHttpModelCallBack<BaseModel> baseModelCallBack) {
        // Passes the callback straight through, so no loading dialog or response handling happens
        // in this class.
        HttpManager.updateUserInfo(activity,userId,thirdToken,userName,userIcon,baseModelCallBack);
    }

    /**
     * 同步用户信息到红包服务器
     * @param baseModelCallBack 回调参数
     */
    public static void updateUserInfo(String userId, String thirdToken, String userName, String userIcon, final OkHttpModelCallBack<BaseModel> baseModelCallBack) {
        // Lets callers sync without an Activity, and HttpManager receives null in its place.
        HttpManager.updateUserInfo(null,userId,thirdToken,userName,userIcon,baseModelCallBack);
    }
}
