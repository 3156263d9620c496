/*
 * Opens the xxScanQRCode route for a result from onStart, using request code 4097. The
 * onActivityResult override only passes the result to the base.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import android.content.Intent
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ContainerActivityViewModel
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils

class ScanResultViewModel(application: Application) : ContainerActivityViewModel(application) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    fun onStart(activity: AbstractActivity) {
        // 4097 is the request code the returned result will carry.
        RouterUtils.navigateForResult(activity, "/mvvmlib/xxScanQRCode", 4097)
    }

}
