/*
 * Turns any failure from the request chain into an XXHttpResource with a code and a message
 * resource id, then hands it to the subclass's onError. Server errors keep the resource built by
 * RxResultHelper, while known transport failures get code 20001 and a matching message.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import com.quatevio.xiaoxin.commonlibrary.R;
import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(@NonNull Throwable e) throws Exception {
        Logger.e(e, "RxErrorConsumer");
        if (e instanceof RxServerException) {
            // The resource keeps the server's own code and message, for example 500 with the text
            // the server sent.
            onError(((RxServerException) e).getResource());
        } else if (e instanceof SocketTimeoutException) {
            onError(new XXHttpResource<>(20001, R.string.data_http_error_timeout));
        } else if (e instanceof UnknownHostException) {
            onError(new XXHttpResource<>(20001, R.string.data_http_error_network));
        } else if (e instanceof NullPointerException) {
            onError(new XXHttpResource<>(20001, R.string.data_http_error_null));
        } else if (e instanceof RxNetworkException) {
            onError(new XXHttpResource<>(20001, R.string.data_http_error_network_warning));
        } else {
            // Every other throwable ends here with code 0 and the generic unknown-error text, so
            // onError always receives a resource.
            onError(new XXHttpResource<>(0, R.string.data_http_error_unknown));
        }
    }

    /**
     * 出现异常时执行
     *
     * @param resource 错误信息
     */
    public abstract void onError(@NonNull XXHttpResource<Void> resource);
}
