/*
 * Forwards every line from OkHttp's logging interceptor to Logger at info level.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.logger;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Logger.i(message);
    }
}
