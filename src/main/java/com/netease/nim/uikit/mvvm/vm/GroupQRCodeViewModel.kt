/*
 * Sets up the shared QR code page for a team: toolbar, join tip and a group placeholder avatar.
 * setGroupData shows the team's name and icon, then encodes the add_link string formatted with "1"
 * and the team id, the type code the scan screen sends to team join.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import com.google.zxing.BarcodeFormat
import com.quatevio.xiaoxin.corelibrary.ext.getDrawableWithBounds
import com.quatevio.xiaoxin.corelibrary.ext.getFormattedString
import com.quatevio.xiaoxin.corelibrary.ext.getString4 as getString
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel
import com.netease.nim.uikit.R
import com.netease.nimlib.sdk.team.model.Team

class GroupQRCodeViewModel(application: Application) : QRCodeViewModel(application) {


    init {
        showToolbar.set(true)
        showBackButton.set(true)
        title.set(getString(R.string.group_qr_code_title))
        titleTextAppearance.set(R.style.BlackTitleTextAppearance)
        tip.set(getString(R.string.join_group))
        defaultAvatar.set(getDrawableWithBounds(R.drawable.nim_avatar_group))
    }


    /**
     * 设置Team数据
     */
    fun setGroupData(team: Team) {
        name.set(team.name)
        avatar.set(team.icon)
        // width and height come from the QRCodeViewModel base; the trailing argument is passed as
        // null.
        createQRCode(getFormattedString(R.string.add_link, "1", team.id), BarcodeFormat.QR_CODE, width, height, null)
    }

}
