/*
 * Signals a request refused because the device reported no connection; extending IOException lets
 * an OkHttp interceptor throw it.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import java.io.IOException;

public class RxNetworkException extends IOException {

    public RxNetworkException() {
        super();
    }


    public RxNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

}
