/*
 * Base class for session actions that get the session account, type, activity and message sending
 * through an attached Container. When the container is null, each of these gives null or does
 * nothing. Index and container are transient, so after Java deserialization they come back as 0
 * and null and must be set again.
 */
package com.netease.nim.uikit.business.session.actions

import android.app.Activity
import android.content.Intent
import com.netease.nim.uikit.business.session.module.Container
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.Serializable

abstract class AbsHeadPortraitAction : Serializable {
    @Transient
    var index = 0

    @Transient
    open var container: Container? = null

    val account: String?
        get() = container?.account

    val sessionType: SessionTypeEnum?
        get() = container?.sessionType

    // The action index occupies the bits above the lower 8 bits of the request code
    fun makeRequestCode(requestCode: Int): Int {
        // Only request codes in 0..255 are accepted; anything else throws
        // IllegalArgumentException.
        require(requestCode and 0xff.inv() == 0) { "Can only use lower 8 bits for requestCode" }
        // The code adds index + 1 (not index) so action 0 still gets nonzero high bits; for
        // example, requestCode 5 with index 2 gives 5 + (3 shl 8) = 773.
        return (requestCode and 0xff) + (index + 1 shl 8)
    }

    open fun sendMessage(message: IMMessage) {
        container?.proxy?.sendMessage(message)
    }

    open fun onClickRedEnvelope(fromAccount: String){}


    open fun getActivityHead(): Activity? {
        return container?.activity
    }

    open fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {

    }
}
