/*
 * Shows the current user's QR code by pushing each user-data update from a live observer into the
 * view model.
 */
package com.netease.nim.uikit.mvvm.view

import android.arch.lifecycle.Observer
import android.os.Bundle

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils
import com.quatevio.xiaoxin.corelibrary.mvvm.view.QRCodeActivity
import com.netease.nim.uikit.mvvm.vm.MyQRCodeViewModel

class MyQRCodeActivity : QRCodeActivity<MyQRCodeViewModel>() {

    override fun getViewModelClass(): Class<MyQRCodeViewModel> {
        return MyQRCodeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onLightThemeInit()
        super.onCreate(savedInstanceState)
        XxUserUtils.observeUserData().observe(this, Observer<CustomerDataBean> {
            // Null emissions are skipped, so the view model keeps the last real user data.
            it?.apply {
                mViewModel.setUserData(it)
            }
        })
    }
}
