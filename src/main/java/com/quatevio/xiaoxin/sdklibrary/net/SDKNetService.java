/*
 * Declares the Retrofit endpoints the SDK uses for login, app token and app info. Each method
 * POSTs the given string map as the request body and returns an Observable that emits the server's
 * HttpResult wrapping the matching data bean.
 */
package com.quatevio.xiaoxin.sdklibrary.net;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.sdklibrary.net.data.ApplicationInfoBean;
import com.quatevio.xiaoxin.sdklibrary.net.data.AuthBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SDKNetService {
    @POST("passport/login")
    Observable<HttpResult<CustomerDataBean>> login(@Body Map<String, String> params);

    @POST("appSdk/getAppToken")
    Observable<HttpResult<AuthBean>> getAppToken(@Body Map<String, String> params);

    @POST("appSdk/getAppInfo")
    Observable<HttpResult<ApplicationInfoBean>> getAppInfo(@Body Map<String, String> params);
}
