/*
 * Sends a red packet addressed either to the team owner or to one chosen member, depending on the
 * type given to the constructor. A click first shows a one-time disclaimer; once accepted, the
 * session type picks a request code and the recipient is resolved. The owner comes from the team
 * member list; a user comes from the selector page through a JrmfChooseManager callback.
 * NIMRedPacketClient then opens the sender. The envelope returned to onActivityResult becomes a
 * JrmfTargetRedPacketAttachment custom message with type "7" for the owner or "8" for a user.
 */
package com.quatevio.xiaoxin.session.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.quatevio.xiaoxin.session.extension.JrmfTargetRedPacketAttachment;
import com.velnetor.rplib.JrmfRpClient;
import com.velnetor.rplib.bean.EnvelopeBean;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.ait.selector.JrmfChooseManager;
import com.netease.nim.uikit.business.ait.selector.JrmfChooseUserInter;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class JrmfTargetRedPacketAction extends BaseAction {
    /**
     * Values for redpackType: 0 targets the team owner, and any other value is handled as a
     * user-targeted packet.
     */
    public static final int TARGET_MASTER_RED_PACKET = 0;
    public static final int TARGET_USER_RED_PACKET = 1;
    /**
     * Bases passed to makeRequestCode, chosen by session type in confirmClickRedpack.
     */
    public static final int CREATE_SINGLE_RED_PACKET = 10;
    public static final int CREATE_GROUP_RED_PACKET = 51;

    /**
     * Fixed at construction; it decides both the recipient lookup on click and which send path
     * runs on result.
     */
    public final int redpackType;
    /**
     * Set on each confirmed click and read later by the chooser callback, so the callback uses the
     * code from the most recent click.
     */
    public int requestCode;
    /**
     * Written by the chooser callback and read by sendTargetUserRpMessage, so it holds the last
     * chosen account.
     */
    public String targetAccid;

    public JrmfTargetRedPacketAction(int type, int iconResId, int titleId) {
        super(iconResId, titleId);
        this.redpackType = type;
    }

    @Override
    public void onClick() {
        // The flag is written only on confirm, so cancelling just dismisses the dialog and the
        // next click shows it again.
        if (SPUtil.getInstance().getBoolean("KEY_SHOWED_DISCLAIMER")) {
            confirmClickRedpack();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(com.velnetor.rplib.R.string.label_disclaimer);
            builder.setMessage(com.velnetor.rplib.R.string.label_disclaimer_content)
                    .setCancelable(false)
                    .setPositiveButton(com.velnetor.rplib.R.string.label_confirm, (dialog, which) -> {
                        SPUtil.getInstance().put("KEY_SHOWED_DISCLAIMER", true);
                        confirmClickRedpack();
                    }).setNegativeButton(com.velnetor.rplib.R.string.label_cancel, (dialog, which) -> dialog.dismiss()).create().show();
        }
    }

    private void confirmClickRedpack() {
        // Sessions other than team or one-to-one, such as chat rooms, return without doing
        // anything.
        if (getContainer().sessionType == SessionTypeEnum.Team) { //群
            requestCode = makeRequestCode(CREATE_GROUP_RED_PACKET);
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) { //点对点
            requestCode = makeRequestCode(CREATE_SINGLE_RED_PACKET);
        } else {
            return;
        }
        if (redpackType == TARGET_MASTER_RED_PACKET) { //指定群主红包
            targetMasterRedpack(requestCode);
        } else { //指定用户红包
            // The callback is registered on the shared JrmfChooseManager instance before the
            // selector page opens, so the page's choice flows back into targetAccid and starts the
            // sender.
            JrmfChooseManager.INSTANCE.setCallback(new JrmfChooseUserInter() {
                @Override
                public void chooseUser(String accid) {
                    targetAccid = accid;
                    Logger.i("target user targetAccid = " + targetAccid);
                    NIMRedPacketClient.startSendRedPacket(getActivity(), getContainer().sessionType, targetAccid, requestCode); // 触发发包
                }
            });
            chooseTargetAccount();
        }
    }

    private void chooseTargetAccount() {
        // The selector is opened by ARouter path, with the session account passed as the team id
        // and target_redpack_type set to false.
        Postcard postcard = ARouter.getInstance().build("/ui/jrmfTargetSelector");
        postcard.withString("extra_team_id", getContainer().getAccount());
        postcard.withBoolean("target_redpack_type", false);
        postcard.navigation(getActivity());
    }

    /**
     * 指定群主发红包
     */
    private void targetMasterRedpack(int requestCode) {
        // The member list is fetched asynchronously, and the sender is started once for each
        // member whose type is Owner; a failed fetch or a null list does nothing.
        NimUIKit.getTeamProvider().fetchTeamMemberList(getAccount(),
                new SimpleCallback<List<TeamMember>>() {

                    @Override
                    public void onResult(boolean success, List<TeamMember> result, int code) {
                        Log.i("TargetRedPacketAction", "onResult: clickFlag = true;");
                        if (!success || result == null) {
                            return;
                        }
                        for (TeamMember member : result) {
                            if (member.getType() == TeamMemberType.Owner) {
                                String account = member.getAccount(); //群主
                                NIMRedPacketClient.startSendRedPacket(getActivity(), getContainer().sessionType, account, requestCode); // 触发发包
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 解析选中的红包内容
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (redpackType == TARGET_MASTER_RED_PACKET) { //指定群主
            sendTargetMasterRpMessage(data);
        } else {//指定用户发红包
            sendTargetUserRpMessage(data);
        }
    }

    private void sendTargetUserRpMessage(Intent data) {
        // A null envelope from JrmfRpClient means nothing is sent.
        EnvelopeBean groupRpBean = JrmfRpClient.getEnvelopeInfo(data);
        if (groupRpBean == null) {
            return;
        }
        JrmfTargetRedPacketAttachment attachment = new JrmfTargetRedPacketAttachment();
        attachment.setRpId(groupRpBean.getEnvelopesID());
        attachment.setRpContent(groupRpBean.getEnvelopeMessage());
        attachment.setRpTitle(getActivity().getResources().getString(R.string.jrmf_user_red_packet));
        String rpType = "8"; //8是指定用户的红包，指定群主的红包是7
        // Receivers are stored as a JSON array string; for example, account "abc" becomes ["abc"].
        ArrayList<String> accidList = new ArrayList<>();
        accidList.add(targetAccid);
        String receiveAccidS = JSON.toJSONString(accidList);
        attachment.setAccids(receiveAccidS.toString());
        attachment.setRedpackType(rpType);
        String content = getActivity().getString(R.string.jrmf_send_red_packet);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = true;
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), content,
                attachment, config);
        sendMessage(message);
    }

    /**
     * 发送指定群主红包消息
     */
    private void sendTargetMasterRpMessage(Intent data) {
        EnvelopeBean groupRpBean = JrmfRpClient.getEnvelopeInfo(data);
        if (groupRpBean == null) {
            return;
        }
        // The owner is looked up again here instead of being reused from the click, so the message
        // names whoever the fetched list marks as Owner at send time; with no owner in the list,
        // no message is sent.
        NimUIKit.getTeamProvider().fetchTeamMemberList(getAccount(),
                new SimpleCallback<List<TeamMember>>() {
                    @Override
                    public void onResult(boolean success, List<TeamMember> result, int code) {
                        if (!success || result == null) {
                            return;
                        }
                        for (TeamMember member : result) {
                            if (member.getType() == TeamMemberType.Owner) {
                                JrmfTargetRedPacketAttachment attachment = new JrmfTargetRedPacketAttachment();
                                attachment.setRpId(groupRpBean.getEnvelopesID());
                                attachment.setRpContent(groupRpBean.getEnvelopeMessage());
                                attachment.setRpTitle(getActivity().getResources().getString(R.string.jrmf_master_red_packet));
                                String rpType = "7"; //7是指定群主的红包，指定用户的红包是8
                                ArrayList<String> accidList = new ArrayList<>();
                                accidList.add(member.getAccount());
                                String receiveAccidS = JSON.toJSONString(accidList);
                                attachment.setAccids(receiveAccidS.toString());
                                attachment.setRedpackType(rpType);
                                String content = getActivity().getString(R.string.jrmf_send_red_packet);
                                CustomMessageConfig config = new CustomMessageConfig();
                                config.enableHistory = true;
                                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), content,
                                        attachment, config);
                                sendMessage(message);
                            }
                        }
                    }
                });

    }
}
