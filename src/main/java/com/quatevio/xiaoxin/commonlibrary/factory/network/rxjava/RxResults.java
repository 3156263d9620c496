/*
 * Unwraps Retrofit's Result wrapper for the request chain, and offers a predicate that accepts
 * Results completed with a 2xx response.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXRxResponse;

import io.reactivex.functions.Predicate;

import retrofit2.adapter.rxjava2.Result;

public class RxResults<T> {

    /**
     * 接口成功返回
     */
    public static Predicate<Result<?>> successPredicate = new Predicate<Result<?>>() {
        @Override
        public boolean test(Result<?> result) {
            return !result.isError() && result.response().isSuccessful();
        }
    };


    public static <T> XXRxResponse<T> unwrap(Result<XXRxResponse<T>> result) throws Exception {
        if (result.isError()) {
            Throwable throwable = result.error();
            // Offline failures stay RxNetworkException so RxErrorConsumer still matches them;
            // every other error is wrapped in RuntimeException.
            if (throwable != null && throwable instanceof RxNetworkException) {
                throw new RxNetworkException("network error", throwable);
            }
            throw new RuntimeException("http error", throwable);
        } else {
            // For a non-2xx response body() is null, and RxJava's map then fails with a
            // NullPointerException.
            return result.response().body();
        }
    }

}
