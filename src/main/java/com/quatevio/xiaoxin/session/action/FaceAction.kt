/*
 * A session input-panel action with a fixed icon and label; a tap only calls
 * SessionHelper.startFaceWebActivity.
 */
package com.quatevio.xiaoxin.session.action

import com.quatevio.xiaoxin.session.SessionHelper
import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.actions.BaseAction

class FaceAction : BaseAction(R.drawable.bottom_meu_fortunetelling, R.string.plug_in) {

    override fun onClick() {
        SessionHelper.startFaceWebActivity()
    }

}
