/*
 * Error mapper that fits onErrorResumeNext: it converts any Throwable through
 * ExceptionHandle.handleException and re-emits the result as an error.
 */
package com.quatevio.xiaoxin.commonlibrary.http.core;

import com.quatevio.xiaoxin.commonlibrary.http.exception.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ResponseFunc<T> implements Function<Throwable, Observable<T>> {
    @Override
    public Observable<T> apply(Throwable throwable) {

        return Observable.error(ExceptionHandle.handleException(throwable));

    }
}
