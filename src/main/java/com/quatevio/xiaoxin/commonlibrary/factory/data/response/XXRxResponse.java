/*
 * Mirrors the server's JSON envelope of code, message and data; isSuccess treats only code 200 as
 * success.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.data.response;

public class XXRxResponse<T> {

    public T data;
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess(){
        return code == 200;
    }

}
