/*
 * Converts Retrofit Result envelopes into XXHttpResource items for subscribers, applied with
 * compose on a service call.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;
import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXRxResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import retrofit2.adapter.rxjava2.Result;

public class RxChain {

    public static <T> ObservableTransformer<Result<XXRxResponse<T>>, XXHttpResource<T>> toHttpResource() {
        return new ObservableTransformer<Result<XXRxResponse<T>>, XXHttpResource<T>>() {
            @Override
            public ObservableSource<XXHttpResource<T>> apply(Observable<Result<XXRxResponse<T>>> upstream) {
                // Order matters: unwrap first turns transport errors into exceptions, then
                // resourceMapper turns non-200 or empty bodies into RxServerException errors, and
                // schedulers are applied last.
                return upstream.map(RxResults::unwrap).flatMap(RxResultHelper.resourceMapper())
                        .compose(RxSchedulersHelper.applySchedulers());
            }
        };
    }

}
