/*
 * Unchecked exception that carries a ResultCode and builds its message from that code, for example
 * "errorCode = 1004, errorMsg = 系统错误" for SYSTEM_ERROR.
 */
package com.quatevio.xiaoxin.commonlibrary.http.exception;

import java.io.Serializable;

public class ResponseException extends RuntimeException implements Serializable {

    public ResultCode resultCode;

    public ResponseException(Throwable cause, ResultCode resultCode) {
        // A null resultCode fails here, before the field is assigned.
        super("errorCode = " + resultCode.getCode() + ", errorMsg = " + resultCode.getMessage(), cause);
        this.resultCode = resultCode;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
