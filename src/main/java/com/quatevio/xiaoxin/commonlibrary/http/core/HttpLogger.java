/*
 * Builds the OkHttp logging interceptor and routes its lines to the Logger library, with the level
 * fixed by the debug flag in AppInfoCache.
 */
package com.quatevio.xiaoxin.commonlibrary.http.core;

import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLoggingInterceptor.Level level;

    public HttpLogger(HttpLoggingInterceptor.Level level) {
        this.level = level;
    }

    /**
     * Create Logging Interceptor
     *
     * @return Interceptor
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        //new一个OkHttp拦截器，并设置级别
        HttpLoggingInterceptor.Level level = AppInfoCache.getInstance().isDebug()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;
        // In debug builds, BODY logs request and response lines, headers and bodies; otherwise
        // NONE makes the interceptor log nothing. The same level is given to both the HttpLogger
        // and the interceptor.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(level));
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    @Override
    public void log(String message) {
        // Every level except NONE logs the message at info. NONE drops it, and an interceptor at
        // NONE does not call log at all.
        switch (level) {
            case NONE:
                break;
            case BASIC:
                Logger.i(message);
                break;
            case HEADERS:
                Logger.i(message);
                break;
            case BODY:
                Logger.i(message);
                break;
        }
    }
}
