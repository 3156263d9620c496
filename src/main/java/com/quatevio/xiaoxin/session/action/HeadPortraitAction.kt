/*
 * Sends a red packet aimed at one account. onClickRedEnvelope stores the target in mTargetAccid
 * and may first show a one-time disclaimer. confirmClickRedpack then opens the target red packet
 * screen with a fresh request code. onActivityResult matches that code and turns the returned
 * envelope into a custom chat message. mTargetAccid and requestCode are the state shared across
 * these steps, so onClickRedEnvelope must run before the other two.
 */
package com.quatevio.xiaoxin.session.action

import android.app.Activity
import android.content.Intent

import com.alibaba.fastjson.JSON
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient
import com.quatevio.xiaoxin.session.extension.JrmfTargetRedPacketAttachment
import com.velnetor.rplib.JrmfRpClient
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.actions.AbsHeadPortraitAction
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig

/**
 * <p>
 *代码描述：redpacket
 */
class HeadPortraitAction : AbsHeadPortraitAction() {
    /**
     * Base passed to makeRequestCode; the derived code is kept in requestCode so the reply can be
     * recognised.
     */
    private val REQUEST_TARGER_MEMBER = 0x0D
    /**
     * Set only by onClickRedEnvelope; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTargetAccid: String
    var requestCode: Int = 0
    /**
     * 打开定向红包
     */
    private fun confirmClickRedpack() {
        requestCode = makeRequestCode(REQUEST_TARGER_MEMBER)
        NIMRedPacketClient.openTargetRedPacket(getActivityHead(), container?.sessionType, mTargetAccid, requestCode)
    }

    override fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // Elvis binds tighter than !=, so a null resultCode becomes 0, which is not RESULT_OK, and
        // the method returns.
        if (resultCode ?: 0 != Activity.RESULT_OK) {
            return
        }
        // The parameter shadows the field, so the stored code is read through `this` into rqf; a
        // null parameter never matches.
        val rqf = this.requestCode
        if (requestCode == rqf) {
            // If no envelope info comes back, nothing is sent.
            val bean = JrmfRpClient.getEnvelopeInfo(data)
            if (bean != null) {
                val redPacketAttachment = JrmfTargetRedPacketAttachment()
                redPacketAttachment.rpId = bean.envelopesID
                redPacketAttachment.rpContent = bean.envelopeMessage
                redPacketAttachment.rpTitle = getActivityHead()?.resources?.getString(R.string.jrmf_user_red_packet)
                val userList = ArrayList<String>()
                //目前只能发送给单人,
                userList.add(mTargetAccid)
                // The recipient list is a JSON array with the single stored account, e.g. ["abc"].
                redPacketAttachment.accids = JSON.toJSONString(userList)
                redPacketAttachment.redpackType = "8"

                val hint = getActivityHead()?.getString(R.string.jrmf_rp_target)
                val config = CustomMessageConfig()
                config.enableHistory = true
                val message = MessageBuilder.createCustomMessage(account, sessionType, hint, redPacketAttachment, config)
                sendMessage(message)
            }
        }
    }

    override fun onClickRedEnvelope(fromAccount: String) {
        mTargetAccid = fromAccount
        // Once the flag is true, later clicks skip the dialog; cancelling leaves it false, so the
        // dialog returns next time.
        if (SPUtil.getInstance().getBoolean("KEY_SHOWED_DISCLAIMER")) {
            confirmClickRedpack()
        } else {
            val alertDialog = android.app.AlertDialog.Builder(getActivityHead())
            alertDialog.setTitle(com.velnetor.rplib.R.string.label_disclaimer)
            alertDialog.setMessage(com.velnetor.rplib.R.string.label_disclaimer_content)
                    .setCancelable(false)
                    .setPositiveButton(com.velnetor.rplib.R.string.label_confirm) { dialog, which ->
                        SPUtil.getInstance().put("KEY_SHOWED_DISCLAIMER", true)
                        // The flag is saved before opening, so confirming once suppresses the
                        // disclaimer from then on.
                        confirmClickRedpack()
                    }
                    .setNegativeButton(com.velnetor.rplib.R.string.label_cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
        }
    }
}
