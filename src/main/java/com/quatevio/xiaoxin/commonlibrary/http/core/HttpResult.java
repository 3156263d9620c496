/*
 * Response envelope holding a numeric code, a message and a typed payload; isSuccess treats only
 * code 200 as success.
 */
package com.quatevio.xiaoxin.commonlibrary.http.core;

public class HttpResult<T> {

    /**
     * 请求成功
     */
    public static final int XX_REQUEST_SUCCESS = 200;

     public  int code;
     public  T data;

     public String message;

    public T getData() {
        return data;
    }

    public int getResultCode() {
        return code;
    }

    public String getResultMsg() {
        return message;
    }

    /**
     * Any other code counts as failure whatever data holds; for example, the no-argument
     * constructor leaves code at 0.
     */
    public boolean isSuccess() {
        return getResultCode() == XX_REQUEST_SUCCESS;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.code = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.message = resultMsg;
    }

    @Override
    public String toString() {
        String result = "";
        // The string is built by concatenation: with code 200, message ok and data null, the
        // result is {"resultCode":"200", "resultMsg":"ok", "data":null}.
        String resultCodeRE = code + "\"";
        String resultMsgRE = message + "\"";
        result = "{" + "\"resultCode\":\"" + resultCodeRE + ", \"resultMsg\":\"" + resultMsgRE + ", \"data\":" + data + "}";
        return result;
    }

    public HttpResult() {
    }

    public HttpResult(int resultCode, String resultMsg, T data) {
        this.code = resultCode;
        this.data = data;
        this.message = resultMsg;
    }

    /**
     * Sets only code and message and leaves data null.
     */
    public HttpResult(int resultCode, String resultMsg, long time) {
        this.code = resultCode;
        this.message = resultMsg;
    }
}
