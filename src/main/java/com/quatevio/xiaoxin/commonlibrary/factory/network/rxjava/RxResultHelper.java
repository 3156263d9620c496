/*
 * Maps a decoded server envelope to either one successful XXHttpResource or an RxServerException
 * error, for use in flatMap.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import com.quatevio.xiaoxin.commonlibrary.R;
import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;
import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXRxResponse;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RxResultHelper {

    public static <T> Function<XXRxResponse<T>, ObservableSource<XXHttpResource<T>>> resourceMapper() {
        return response -> {
            if (response.isSuccess()) {
                // A 200 with no data becomes code 10001 with the null-data text, so subscribers
                // can rely on data being present on success.
                if (response.getData() == null) {
                    // 如果数据为空的情况下，使用一个空的异常进行包装
                    String errorMessage = UIUtil.getString(R.string.data_http_error_null);
                    XXHttpResource<T> resource = new XXHttpResource<>(10001, errorMessage);
                    return Observable.error(new RxServerException(resource));
                } else {
                    return Observable.just(new XXHttpResource<>(200, response.getData()));
                }
            } else {
                // Non-200 codes pass through unchanged: code 500 with message "busy" yields the
                // error resource (500, "busy") for RxErrorConsumer.
                XXHttpResource<T> resource = new XXHttpResource<>(response.getCode(), response.getMessage());
                return Observable.error(new RxServerException(resource));
            }
        };
    }

}
