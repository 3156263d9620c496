package com.quatevio.xiaoxin.commonlibrary.http.core;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the common endpoints, which sit at a base URL of their own (no "yx-api/" suffix,
 * no token header).
 */
public class CommonRetrofitBuilder {

    public final Retrofit retrofit;

    public CommonRetrofitBuilder(String baseUrl) {
        // Times out after 10 s when connecting or 30 s between reads. The logging interceptor sees
        // every call.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(HttpLogger.createLoggingInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Calls run on the io scheduler by default. Retrofit rejects a baseUrl whose path does not
        // end in "/".
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(baseUrl)
                .client(client)
                .build();
    }

    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }
}
