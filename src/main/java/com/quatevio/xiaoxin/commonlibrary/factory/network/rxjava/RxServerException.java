/*
 * Carries an XXHttpResource describing a server-side failure through the Rx error channel, so
 * RxErrorConsumer can pass it on unchanged.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.network.rxjava;

import com.quatevio.xiaoxin.commonlibrary.factory.data.response.XXHttpResource;

public class RxServerException extends Throwable {

    public XXHttpResource resource;

    public RxServerException(XXHttpResource resource) {
        this.resource = resource;
    }

    public XXHttpResource getResource() {
        return resource;
    }

}
