/*
 * Wraps the two SDKNetImpl requests and ties each returned Observable to the given activity's
 * lifecycle with RxLifecycle's bindToLifecycle, so the stream is ended by the lifecycle rather
 * than left running after the activity goes away.
 */
package com.quatevio.xiaoxin.sdklibrary.net

import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.commonlibrary.net.SDKNetImpl
import com.quatevio.xiaoxin.sdklibrary.BaseSDKActivity
import com.quatevio.xiaoxin.sdklibrary.net.data.ApplicationInfoBean
import com.quatevio.xiaoxin.sdklibrary.net.data.AuthBean
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle

import io.reactivex.Observable

object SDKNetUtils {

    fun fetchApplicationInfo(
        params: Map<String, String>, activity: BaseSDKActivity
    ): Observable<HttpResult<ApplicationInfoBean>> {
        return SDKNetImpl.getAppInfo(params).bindToLifecycle(activity)
    }

    /**
     * Same pattern as fetchApplicationInfo: `params` go unchanged to requestAuth, and the result
     * is bound to `activity`.
     */
    fun fetchAuth(params: Map<String, String>, activity: BaseSDKActivity): Observable<HttpResult<AuthBean>> {
        return SDKNetImpl.requestAuth(params).bindToLifecycle(activity)
    }

}
