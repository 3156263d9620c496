/*
 * Holds the result of a network call as a status code plus either a payload or a message, where
 * the message is literal text or an Android string resource id. The message and payload
 * constructors all funnel into the three-argument one, which sets the code through the code-only
 * one. Each instance therefore leaves null whichever of message or data it was not given. The
 * class and its nested message type are both Serializable.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.data.response;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class XXHttpResource<Data> implements Serializable {

    public int code;
    public Data data;
    public XXHttpMessage message;

    public XXHttpResource(int code) {
        this.code = code;
    }

    public XXHttpResource(int code, @NonNull String message) {
        this(code, XXHttpMessage.ofString(message), null);
    }

    public XXHttpResource(int code, @StringRes int resId) {
        this(code, XXHttpMessage.ofResId(resId), null);
    }

    public XXHttpResource(int code, @NonNull Data data) {
        this(code, null, data);
    }

    public XXHttpResource(int code, @Nullable XXHttpMessage message, @Nullable Data data) {
        this(code);
        this.message = message;
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public XXHttpMessage getMessage() {
        return message;
    }

    public static class XXHttpMessage implements Serializable {

        // 1: 文本消息, 2: 字符串资源 id 消息
        public int kind;
        public String message;
        @StringRes
        public int resId;


        public XXHttpMessage(String message) {
            this.kind = 1;
            this.message = message;
        }

        public XXHttpMessage(@StringRes int resId) {
            this.kind = 2;
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }

        @NonNull
        public static XXHttpMessage ofString(@NonNull String message) {
            return new XXHttpMessage(message);
        }

        @NonNull
        public static XXHttpMessage ofResId(@StringRes int resId) {
            return new XXHttpMessage(resId);
        }

        public String getMessage() {
            return message;
        }

        public int getKind() {
            return kind;
        }

        /**
         * The two constructors set kind to 1 or 2, so exactly one of isResIdKind and isStringKind
         * is true; with kind 2, 2 & 2 is nonzero while 2 & 1 is zero.
         */
        public boolean isResIdKind() {
            return (getKind() & 2) != 0;
        }

        public boolean isStringKind() {
            return (getKind() & 1) != 0;
        }

    }

}
