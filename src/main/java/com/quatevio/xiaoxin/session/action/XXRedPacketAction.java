/*
 * Input-panel action for sending red packets. A click picks a request code from the session type
 * and opens a send page. A user whose data shows no Alipay user ID is sent to an authorization
 * page instead, and that page is started without a result. When a send page returns RESULT_OK, the
 * returned extras fill the attachment of the pending message held in mMessage, which is then sent
 * and cleared.
 */
package com.quatevio.xiaoxin.session.action;

import android.app.Activity;
import android.content.Intent;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.utils.StringUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.redpacketkit.activity.alipay.AlipayAuthorizeActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXGroupSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.activity.send.XXP2PSendRedPackPageActivity;
import com.quatevio.xiaoxin.redpacketkit.utils.XXRedPackType;
import com.quatevio.xiaoxin.session.extension.XXRedPacketAttachment;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;

public class XXRedPacketAction extends BaseAction {

    /**
     * Seeds given to makeRequestCode so that team and P2P launches use different request codes.
     */
    public static final int CREATE_SINGLE_RED_PACKET = 10; // P2P 红包
    public static final int CREATE_GROUP_RED_PACKET = 51; // 群红包

    /**
     * Pending red packet message whose attachment is completed and sent after a send page returns.
     * It is shared between the click flow and onActivityResult, and it is nulled after sending so
     * a later result cannot send it again.
     */
    public IMMessage mMessage;

    public XXRedPacketAction() {
        super(R.drawable.ic_red_packet, R.string.rp_title);

    }

    /**
     * 发送消息
     */
    private void sendRpMessage(Intent intent) {
        if (null != mMessage) {
            // The cast assumes the pending message carries an XXRedPacketAttachment. The ID, text
            // and title come from the send page's result extras.
            XXRedPacketAttachment attachment = (XXRedPacketAttachment) mMessage.getAttachment();
            attachment.setRpId(intent.getStringExtra("envelopesID"));
            attachment.setRpContent(intent.getStringExtra("envelopeMessage"));
            attachment.setRpTitle(intent.getStringExtra("envelopeName"));

            sendMessage(mMessage);
            Logger.t("RP").e(XXRedPacketAction.class.getName()+":SendRp");
            mMessage = null;
        }
    }

    /**
     * 启动发红包界面
     *
     * @param activity        调用发红包的Activity
     * @param sessionTypeEnum 会话类型 群 or 单聊
     * @param currentAccid    当前群ID或当前用户账号ID
     * @param requestCode     用于onActivityResult() 回调的标记
     * @param teamId          群ID
     */
    public static void startSendRpActivity(Activity activity,
                                           SessionTypeEnum sessionTypeEnum,
                                           String currentAccid,
                                           int requestCode,
                                           String teamId) {

        CustomerDataBean user = XxUserUtils.INSTANCE.getUserData();
        // no Alipay account bound yet: authorize first
        if(null != user && StringUtil.isEmpty(user.getAlipayUserId())){
            Intent intent = new Intent(activity, AlipayAuthorizeActivity.class);

            intent.putExtra("teamId",teamId);


            // Any session type other than Team is recorded as P2P for the authorization page.
            if (sessionTypeEnum == SessionTypeEnum.Team) {
                intent.putExtra("bind_alipay", SessionTypeEnum.Team.getValue());
            } else {
                intent.putExtra("bind_alipay", SessionTypeEnum.P2P.getValue());

            }

            // This is a plain startActivity, so no result comes back and onActivityResult is never
            // reached from this branch.
            activity.startActivity(intent);
        }else{
            if (sessionTypeEnum == SessionTypeEnum.Team) {
                Intent intent = new Intent(activity, XXGroupSendRedPackPageActivity.class);
                intent.putExtra("teamId",teamId);
                activity.startActivityForResult(intent, requestCode);
            } else {
                // The P2P page gets the peer account and the P2P red packet type flag, but not
                // teamId.
                Intent intent = new Intent(activity, XXP2PSendRedPackPageActivity.class);
                intent.putExtra("accid", currentAccid);
                intent.putExtra("xx_is_target_redpack", XXRedPackType.P2P_RED_PACK.getType());



                activity.startActivityForResult(intent, requestCode);

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed send page leaves the pending message untouched.
        if (resultCode != Activity.RESULT_OK)
            return;

        sendRpMessage(data);
    }


    @Override
    public void onClick() {
        int requestCode;
        // Only team and P2P sessions go on; any other type returns before anything opens.
        // getAccount() is passed as both currentAccid and teamId, so it serves as the team ID in a
        // team session and as the peer account in P2P.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            requestCode = makeRequestCode(CREATE_GROUP_RED_PACKET);
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) {
            requestCode = makeRequestCode(CREATE_SINGLE_RED_PACKET);
        } else {
            return;
        }

        // open the red packet send page
        startSendRpActivity(
                getActivity(),
                getContainer().sessionType,
                getAccount(),
                requestCode,
                getAccount());
    }

}
