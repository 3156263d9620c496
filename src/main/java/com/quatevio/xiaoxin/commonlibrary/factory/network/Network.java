/*
 * Lazily builds one shared OkHttpClient and one Retrofit on the static INSTANCE, and create2 turns
 * service interfaces into call proxies backed by them. getRetrofit always goes through
 * getOkHttpClient, so both share one client. Its three interceptors run in the order added:
 * connectivity check, body logging, then header injection. Because logging runs before the header
 * interceptor, the logged request is shown as it was before the token and app headers are added.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.factory.Common;
import com.quatevio.xiaoxin.commonlibrary.factory.Factory;
import com.quatevio.xiaoxin.commonlibrary.factory.network.logger.OkHttpLogger;
import com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava.RxNetworkException;
import com.quatevio.xiaoxin.commonlibrary.utils.NetworkUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class Network {

    public static Network INSTANCE = new Network();

    public Retrofit retrofit;
    public OkHttpClient client;

    public static OkHttpClient getOkHttpClient() {
        // Once built, the client is reused and never rebuilt, so header values are read per
        // request inside the interceptor rather than fixed at build time.
        if (INSTANCE.client != null) {
            return INSTANCE.client;
        }
        // 拦截所有网路请求 加入自定义的header
        INSTANCE.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Offline requests fail before reaching the network; RxNetworkException is an
                    // IOException, so OkHttp reports it as a call failure that RxResults.unwrap
                    // recognises.
                    if (!NetworkUtil.isNetworkConnected()) {
                        throw new RxNetworkException();
                    }
                    return chain.proceed(chain.request());
                })
                //打印请求日志
                .addInterceptor(new HttpLoggingInterceptor(new OkHttpLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    // 从缓存获取 用户信息
                    CustomerDataBean bean = XxUserUtils.INSTANCE.getUserData();
                    // Without a cached user no token header is sent, and the request still goes
                    // ahead.
                    if (bean != null) {
                        Logger.i("token login query userData");
                        builder.addHeader("token", bean.getToken());
                    }

                    // 添加公共类型参数
                    builder.addHeader("appPlatform", AppInfoCache.getInstance().getAppPlatform());
                    builder.addHeader("appVersions", AppInfoCache.getInstance().getAppVersions());
                    builder.addHeader("mobileType", AppInfoCache.getInstance().getMobileType());
                    // addHeader appends rather than replaces, so a request that already carries
                    // one of these names ends up with two values.
                    builder.addHeader("Content-Type", "application/json");

                    // 注意，这里一定要在设置所有的参数之后才可以调用 build
                    return chain.proceed(builder.build());
                }).build();
        return INSTANCE.client;
    }

    /**
     * Scalars is registered before Gson, so String and primitive types are read as plain text and
     * Gson takes every other type.
     */
    public static Retrofit getRetrofit() {
        if (INSTANCE.retrofit != null) {
            return INSTANCE.retrofit;
        }
        OkHttpClient client = getOkHttpClient();
        INSTANCE.retrofit = new Retrofit.Builder()
                .baseUrl(Common.Constance.BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(Factory.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return INSTANCE.retrofit;
    }

    /**
     * Each call asks the shared Retrofit for a new proxy of the given interface; Retrofit requires
     * an interface here.
     */
    public static <T> T create2(Class<T> service) {
        return getRetrofit().create(service);
    }

}
