/*
 * Sends team-administration requests through the NIM SDK's TeamService. These requests change the
 * invite, verification and info-edit permissions, toggle an anti-flood flag in the team extension,
 * quit a team and transfer ownership. Most methods call the caller's onRequest lambda first, then
 * start an asynchronous SDK request and route its outcome to the caller's onSuccess or onFail
 * lambdas, so the screen drives its own progress UI. The view model keeps no state between calls,
 * so the methods can be called in any order.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application

import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil
import com.netease.nim.uikit.common.ui.dialog.DialogMaker
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.nimlib.sdk.team.model.TeamMember
import com.orhanobut.logger.Logger

class TeamManagerViewModel(val context: Application) : BaseViewModel(context) {

    /**
     * 修改邀请权限，modeEnum 邀请权限
     */
    fun invitePermission(modeEnum: TeamInviteModeEnum?, teamId: String?, onRequest: () -> Unit, onSuccess: () -> Unit, onFail: () -> Unit) {
        // Runs synchronously before the request is sent, so any progress UI the caller starts is
        // already visible when a callback arrives.
        onRequest()
        // Both SDK failure paths, onFailed with an error code and onException, map to the same
        // onFail, so the caller cannot tell them apart.
        NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.InviteMode, modeEnum).setCallback(object : RequestCallback<Void> {
            override fun onException(exception: Throwable?) {
                onFail()
            }

            override fun onFailed(code: Int) {
                onFail()
            }

            override fun onSuccess(result: Void?) {
                onSuccess()
            }
        })
    }

    /**
     * 防刷屏开关
     * @param checkState 是否打开
     * @param teamId 群Id
     */
    fun protectToggle(checkState: Boolean, teamId: String?) {
        // Builds a one-key JSON object by hand: a checkState of true gives {"teamSafeGuard":1},
        // and false gives {"teamSafeGuard":0}.
        val buffer = StringBuffer()
        if (checkState) {
            buffer.append("{")
            buffer.append("\"teamSafeGuard\"").append(":").append(1)
            buffer.append("}")
        } else {
            buffer.append("{")
            buffer.append("\"teamSafeGuard\"").append(":").append(0)
            buffer.append("}")
        }
        val service = NIMClient.getService(TeamService::class.java)
        // The JSON string is passed as the Extension field value, and a null teamId is sent as
        // "0". The outcome is only logged and never reported back to the caller.
        service.updateTeam(teamId ?: "0", TeamFieldEnum.Extension, buffer.toString()).setCallback(object : RequestCallback<Void> {
            override fun onFailed(code: Int) {
                Logger.i("update extension failed")
            }

            override fun onSuccess(result: Void?) {
                Logger.i("update extension success")
                ToastUtil.showToast(context, "")
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    /**
     * 退出群聊
     * @param teamId 群Id
     */
    fun quitTeam(teamId: String?, onRequest: () -> Unit, onSuccess: () -> Unit, onFail: () -> Unit){
        onRequest()
        // Both onFailed and onSuccess dismiss the DialogMaker progress dialog before handing
        // control back to the caller's lambdas.
        NIMClient.getService(TeamService::class.java).quitTeam(teamId).setCallback(object : RequestCallback<Void> {
            override fun onFailed(code: Int) {
                DialogMaker.dismissProgressDialog()
                onFail()
            }

            override fun onSuccess(result: Void?) {
                DialogMaker.dismissProgressDialog()
                onSuccess()
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    /**
     * 授权状态设置
     * @param teamId 群Id
     */
    fun setAuthorize(teamId: String?, typeEnum: VerifyTypeEnum, onRequest: () -> Unit, onSuccess: () -> Unit, onfaile: () -> Unit ){
        onRequest()
        // Follows the same dismiss-then-callback pattern as quitTeam, applying the given
        // VerifyTypeEnum as the team's verification type.
        NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.VerifyType, typeEnum).setCallback(object : RequestCallback<Void> {
            override fun onFailed(code: Int) {
                DialogMaker.dismissProgressDialog()
                onfaile()
            }

            override fun onSuccess(result: Void?) {
                DialogMaker.dismissProgressDialog()
                onSuccess()
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    /**
     * 转让群
     * @param teamId 群Id
     * @param account 群新主人
     */
    fun transferTeam(teamId: String?, account: String?, onSuccess: (List<TeamMember>) -> Unit, onFail: () -> Unit) {
        // No onRequest step is taken here. The false argument is the SDK's quit flag, so the
        // current owner stays in the team after ownership passes to account.
        NIMClient.getService(TeamService::class.java).transferTeam(teamId, account, false).setCallback(object : RequestCallback<List<TeamMember>> {
            override fun onFailed(code: Int) {
                onFail()
            }

            // The member list returned by the SDK is forwarded unchanged to the caller.
            override fun onSuccess(result: List<TeamMember>) {
                onSuccess(result)
            }

            override fun onException(exception: Throwable?) {
            }
        })
    }

    /**
     * 资料信息编辑权限更新
     */
    fun updateInfoUpdateMode(type: TeamUpdateModeEnum?, teamId: String?, onRequest: () -> Unit, onSuccess: () -> Unit, onFail: () -> Unit) {
        onRequest()
        // Uses the same request pattern as invitePermission, but writes the TeamUpdateMode field,
        // which controls who may edit team information.
        NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.TeamUpdateMode, type).setCallback(object : RequestCallback<Void> {
            override fun onException(exception: Throwable?) {
                onFail()
            }

            override fun onFailed(code: Int) {
                onFail()
            }

            override fun onSuccess(result: Void?) {
                onSuccess()
            }
        })
    }

}
