/*
 * Asks for the camera permission through RxPermissions and hands the result to the listener.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.Manifest

import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

/**
 * 权限请求工具
 */
object PermissionUtils {
    /**
     * 申请 相机权限
     */
    fun requestCameraPermission(activity: AbstractActivity, listener: Consumer<in Boolean>) {
        // The listener receives true when granted, false when denied.
        RxPermissions(activity).request(Manifest.permission.CAMERA)
                .subscribe(listener);
    }
}
