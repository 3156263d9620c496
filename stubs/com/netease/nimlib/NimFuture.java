// Stands in for the NIM SDK's internal future behind InvocationFuture / AbortableFuture: the outcome
// goes to the callback on the main thread, never inside the call; an aborted future delivers nothing.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

final class NimFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean aborted;
    private int code;
    private T result;

    static <T> NimFuture<T> success(T result) {
        NimFuture<T> future = new NimFuture<>();
        future.complete(200, result);
        return future;
    }

    static <T> NimFuture<T> failure(int code) {
        NimFuture<T> future = new NimFuture<>();
        future.complete(code, null);
        return future;
    }

    synchronized void complete(int code, T result) {
        if (done) {
            return;
        }
        done = true;
        this.code = code;
        this.result = result;
        deliver();
    }

    synchronized boolean isAborted() {
        return aborted;
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return true;
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        final RequestCallback<T> target = callback;
        callback = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAborted()) {
                    return;
                }
                // Only onSuccess or onFailed is ever called in this stub. The SDK also calls
                // onException when a call throws.
                if (code == 200) {
                    target.onSuccess(result);
                } else {
                    target.onFailed(code);
                }
            }
        });
    }
}
