/*
 * Wraps three SDK endpoints: app info, login and token auth. Each method creates SDKNetService
 * through RetrofitBuilder's create3 and attaches the same two steps. A doOnNext check compares
 * each emitted HttpResult's resultCode with XXConstants.XX_INVALID_TOKEN. On a match, it shows
 * resultMsg as a toast, finishes the stacked activities and routes to /app/login. The result is
 * still passed on to the subscriber afterwards. Because onErrorResumeNext comes after doOnNext,
 * errors from the request and from the doOnNext block both go to ResponseFunc, which supplies the
 * replacement Observable.
 */
package com.quatevio.xiaoxin.commonlibrary.net

import android.os.Bundle
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.commonlibrary.http.core.ResponseFunc
import com.quatevio.xiaoxin.commonlibrary.http.core.RetrofitBuilder
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.quatevio.xiaoxin.sdklibrary.net.SDKNetService
import com.quatevio.xiaoxin.sdklibrary.net.data.ApplicationInfoBean
import com.quatevio.xiaoxin.sdklibrary.net.data.AuthBean
import com.orhanobut.logger.Logger
import io.reactivex.Observable

object SDKNetImpl : SDKNet {

    fun getAppInfo(params: Map<String, String>): Observable<HttpResult<ApplicationInfoBean>> {
        // create3 on the shared RetrofitBuilder instance supplies the service for this call.
        val observable = RetrofitBuilder.getInstance().create3(SDKNetService::class.java)
                .getAppInfo(params)
                .doOnNext { result: HttpResult<ApplicationInfoBean> ->
                    if (result.resultCode == XXConstants.XX_INVALID_TOKEN) {
                        // The toast and the navigation use the context from AppInfoCache rather
                        // than an activity, because the activities are finished on the next line.
                        ToastUtil.showToast(AppInfoCache.getInstance().context, result.resultMsg)
                        // Runs before navigation, so the login route opens after the stacked
                        // activities are closed.
                        ActivityStack.getInstance().finishAll()

                        val bundle = Bundle()
                        // The login route gets XX_KICK_OUT set to true in its bundle, which
                        // separates this path from a normal open.
                        bundle.putBoolean("XX_KICK_OUT", true)
                        Logger.i("无效Token getAppInfo")
                        RouterUtils.navigate(AppInfoCache.getInstance().context, "/app/login", bundle)
                    }
                }
                .onErrorResumeNext(ResponseFunc())
        // Returned unsubscribed, so with Retrofit's Rx adapter no request is sent until the caller
        // subscribes.
        return observable
    }

    /**
     * Same invalid-token handling as getAppInfo. Only the endpoint, the result type and the log
     * text differ.
     */
    fun login(params: Map<String, String>): Observable<HttpResult<CustomerDataBean>> {
        val observable = RetrofitBuilder.getInstance().create3(SDKNetService::class.java)
                .login(params)
                .doOnNext { result: HttpResult<CustomerDataBean> ->
                    if (result.resultCode == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().context, result.resultMsg)
                        ActivityStack.getInstance().finishAll()

                        val bundle = Bundle()
                        bundle.putBoolean("XX_KICK_OUT", true)
                        Logger.i("无效Token login")
                        RouterUtils.navigate(AppInfoCache.getInstance().context, "/app/login", bundle)
                    }
                }
                .onErrorResumeNext(ResponseFunc())
        return observable
    }

    /**
     * Calls the service's getAppToken and emits an AuthBean result, with the same invalid-token
     * handling as the other two methods.
     */
    fun requestAuth(params: Map<String, String>): Observable<HttpResult<AuthBean>> {
        val observable = RetrofitBuilder.getInstance().create3(SDKNetService::class.java)
                .getAppToken(params)
                .doOnNext { result: HttpResult<AuthBean> ->
                    if (result.resultCode == XXConstants.XX_INVALID_TOKEN) {
                        ToastUtil.showToast(AppInfoCache.getInstance().context, result.resultMsg)
                        ActivityStack.getInstance().finishAll()

                        val bundle = Bundle()
                        bundle.putBoolean("XX_KICK_OUT", true)
                        Logger.i("无效Token requestAuth")
                        RouterUtils.navigate(AppInfoCache.getInstance().context, "/app/login", bundle)
                    }
                }
                .onErrorResumeNext(ResponseFunc())
        return observable
    }
}
