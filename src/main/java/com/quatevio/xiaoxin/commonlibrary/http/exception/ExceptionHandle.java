/*
 * Turns any throwable into a ResponseException, logs it, shows its result-code message as a short
 * toast, and returns it to the caller.
 */
package com.quatevio.xiaoxin.commonlibrary.http.exception;

import android.widget.Toast;

import com.quatevio.xiaoxin.commonlibrary.utils.AppUtil;
import com.orhanobut.logger.Logger;

public class ExceptionHandle {

    /**
     * 统一异常处理
     */
    public static ResponseException handleException(Throwable e) {
        ResponseException exception;
        if (e instanceof ResponseException) {
            exception = (ResponseException) e;
        } else {
            // Any other throwable, including a null one, becomes the cause of a new
            // ResponseException with L_UNKNOWN, so the toast shows that code's message.
            exception = new ResponseException(e, ResultCode.L_UNKNOWN);
        }

        Logger.e("handleException: ", exception);
        Toast.makeText(AppUtil.getContext(), exception.getResultCode().getMessage(), Toast.LENGTH_SHORT).show();
        return exception;
    }
}
