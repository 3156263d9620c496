/*
 * Sets up the shared QR code page for a user: toolbar, add-friend tip and the default avatar.
 * setUserData shows the user's name and avatar, looked up by accid, then encodes add_link
 * formatted with "0" and the accid, the type code the scan screen sends to the user profile page.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import com.google.zxing.BarcodeFormat
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.corelibrary.ext.getDrawableWithBounds
import com.quatevio.xiaoxin.corelibrary.ext.getFormattedString
import com.quatevio.xiaoxin.corelibrary.ext.getString4 as getString
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.QRCodeViewModel
import com.netease.nim.uikit.R
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.uinfo.UserInfoHelper

class MyQRCodeViewModel(application: Application) : QRCodeViewModel(application) {

    init {
        showToolbar.set(true)
        showBackButton.set(true)
        title.set(getString(R.string.my_qr_code_title))
        titleTextAppearance.set(R.style.BlackTitleTextAppearance)
        tip.set(getString(R.string.add_me_to_friend))
        defaultAvatar.set(getDrawableWithBounds(R.drawable.nim_avatar_default))

    }


    /**
     * 设置用户数据
     */
    fun setUserData(user: CustomerDataBean) {
        name.set(UserInfoHelper.getUserName(user.accid))
        // The user info result is used without a null check, so an accid unknown to the provider
        // makes the .avatar access throw.
        avatar.set(NimUIKit.getUserInfoProvider().getUserInfo(user.accid).avatar)
        createQRCode(getFormattedString(R.string.add_link, "0", user.accid), BarcodeFormat.QR_CODE, width, height, null)
    }

}
