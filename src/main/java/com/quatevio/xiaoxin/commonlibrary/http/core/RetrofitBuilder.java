/*
 * Picks the API base URL and builds Retrofit services. The constructor chooses the host from the
 * debug flag or a stored service URL. initBuilders then creates, once each, a Retrofit builder
 * with Gson and RxJava2 adapters and an OkHttp builder with logging, timeouts and common headers,
 * and create3 turns them into a service proxy. The static baseUrl is written by the constructor
 * and read when the Retrofit builder is first made.
 */
package com.quatevio.xiaoxin.commonlibrary.http.core;

import android.text.TextUtils;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.XXCommonInfoBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.database.CommonInfoUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取 Retrofit.Builder & OkHttpClient.Builder
 */

public class RetrofitBuilder {

    /**
     * Created lazily in getInstance without locking.
     */
    public static RetrofitBuilder instance; // 单例对象
    public Retrofit.Builder retrofitBuilder = null;
    public OkHttpClient.Builder okHttpBuilder = null;
    /**
     * This field is static and is rewritten each time the constructor runs; the Retrofit base URL
     * appends yx-api/ to it.
     */
    public static String baseUrl = "https://api.messenger.example/";
    public RetrofitBuilder() {
        // Debug builds always use the test host and ignore any stored service URL.
        if (AppInfoCache.getInstance().isDebug()) {
            baseUrl = "https://test.messenger.example/";
        }else{
            baseUrl = "https://api.messenger.example/";
            Logger.i("RetrofitBuilder default baseUrl = " + baseUrl);
            XXCommonInfoBean  infoBean = CommonInfoUtils.INSTANCE.getCommonInfo();
            // A stored URL replaces the default only when it is non-null, non-empty and different
            // from the default host; a stored URL equal to the default leaves baseUrl unchanged.
            if(infoBean!= null && infoBean.getServiceUrl() != null){
                Logger.i("RetrofitBuilder outer getDomainName = " + infoBean.getServiceUrl());
                if(!TextUtils.equals(infoBean.getServiceUrl(),"https://api.messenger.example/")
                        && infoBean.getServiceUrl().length()> 0){
                    Logger.i("RetrofitBuilder inner getDomainName = " + infoBean.getServiceUrl());
                    baseUrl = infoBean.getServiceUrl();
                }
            }
        }
    }

    /**
     * 获取单例
     *
     * @return RetrofitBuilder 单例
     */
    public static RetrofitBuilder getInstance() {
        if (instance == null) {
            instance = new RetrofitBuilder();
        }
        return instance;
    }

    /**
     * 获取builder
     */
    public final void initBuilders() {

        // Each builder is made once per instance, so later calls keep the first baseUrl and
        // interceptors even if baseUrl changes afterwards.
        if (retrofitBuilder == null) {
            Logger.i("welcomActivity final baseUrl = " + baseUrl);
            // createWithScheduler subscribes calls on Schedulers.io(), so service observables do
            // their network work off the main thread unless a caller changes that.
            retrofitBuilder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                  .baseUrl(baseUrl + "yx-api/");
        }
        if (okHttpBuilder == null) {
            // The logging interceptor is added first, so it sees each request before the header
            // interceptor adds the token and device headers.
            okHttpBuilder = new OkHttpClient.Builder()
                    .addInterceptor(HttpLogger.createLoggingInterceptor())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder builder = request.newBuilder();
                            //  对所有请求添加请求头
                            CustomerDataBean userData = XxUserUtils.INSTANCE.getUserData();
                            // Without stored user data no token header is sent; the platform,
                            // version, mobile type and Content-Type headers go on every request.
                            if (userData != null){
                                Logger.i("token login query userData");
                                builder.addHeader("token", userData.getToken());
                            }
                            builder.addHeader("appPlatform",  AppInfoCache.getInstance().getAppPlatform());
                            builder.addHeader("appVersions", AppInfoCache.getInstance().getAppVersions());
                            builder.addHeader("mobileType", AppInfoCache.getInstance().getMobileType());
                            builder.addHeader("Content-Type", "application/json");
                            builder.method(request.method(), request.body());
                            return chain.proceed(builder.build());
                        }
                    });
        }
    }


    /**
     * Each call builds a fresh OkHttpClient from the shared builder and a new Retrofit, so a
     * builder change made between calls affects only services created afterwards.
     */
    public <T> T create3(Class<T> clazz) {
        // 初始化okhttp/retrofit
        initBuilders();
        // 获取okhttp client
        OkHttpClient client = okHttpBuilder.build();
        // 设置okhttp client
        retrofitBuilder.client(client);
        // 获取目标实体类
        return retrofitBuilder.build().create(clazz);
    }

}
