/*
 * Wraps Glide.with so that callers get the manager typed as GlideRequests and can chain its
 * methods.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Glide 的入口，返回扩展后的 GlideRequests
 */
public final class GlideApp {

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast succeeds only when the manager Glide returns is a GlideRequests instance;
        // otherwise it throws ClassCastException.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
