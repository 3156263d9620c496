/*
 * Sets up the action bar for the VIP group settings screen when the view model is created, with a
 * localized title, a back button and the black title text style.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application

import com.quatevio.xiaoxin.corelibrary.ext.getString4
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel
import com.netease.nim.uikit.R

class VipGroupSettingViewModel(application: Application) : ActionBarActivityViewModel(application) {
    init {
        title.set(getString4(R.string.vip_group_setting_title))
        showBackButton.set(true)
        titleTextAppearance.set(R.style.BlackTitleTextAppearance)
    }
}
