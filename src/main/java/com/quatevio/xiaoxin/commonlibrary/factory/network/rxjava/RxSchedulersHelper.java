package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers its results on the main thread.
 */
public class RxSchedulersHelper {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn places the request on io. observeOn moves only the later steps to the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
