/*
 * Thin wrappers over the Alipay SDK's AuthTask.authV2 and PayTask.payV2. Each builds the task on
 * the given activity, calls it with true and returns the SDK's result map unchanged.
 */
package com.quatevio.xiaoxin.redpacketkit.pay

import android.support.v7.app.AppCompatActivity
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask

object PayUtils {

    fun authenticate(activity: AppCompatActivity, orderInfo: String): Map<String, String> {
        val  authTask = AuthTask(activity)
        return authTask.authV2(orderInfo, true)
    }

    fun pay(activity: AppCompatActivity, outOrderNo: String): MutableMap<String, String> {
        val payTask = PayTask(activity)
        return payTask.payV2(outOrderNo, true)
    }
}
