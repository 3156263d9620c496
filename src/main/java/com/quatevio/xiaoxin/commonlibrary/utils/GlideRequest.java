/*
 * Extends Glide's RequestBuilder so that option and load calls return GlideRequest and chains keep
 * this type. Most methods delegate to super and then either cast its result or drop it and return
 * this. lockOptions, diskCache and loadUri are new names that wrap lock, diskCacheStrategy and
 * load(Uri) rather than overriding them.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * Glide 的扩展 GlideRequest
 * 重写 RequestBuilder 的方法，使其返回 GlideRequest 类型；
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

        public GlideRequest(@NonNull Glide glide,
                     @NonNull RequestManager requestManager,
                     @NonNull Class<TranscodeType> transcodeClass,
                     @NonNull Context context) {
                // The arguments pass unchanged to RequestBuilder, which binds the request to this
                // Glide instance, its request manager and the class of the loaded result.
                super(glide, requestManager, transcodeClass, context);
        }

        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> lockOptions() {
                // Declared under a new name, so callers must use lockOptions to get the
                // GlideRequest return type for locking.
                return (GlideRequest<TranscodeType>) super.lock();
        }


        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> diskCache(@NonNull DiskCacheStrategy strategy) {
                // Wraps diskCacheStrategy under a shorter name; the cast relies on super returning
                // this builder's runtime class.
                return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
        }

        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
                return (GlideRequest<TranscodeType>) super.skipMemoryCache(flag);
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
                // super's result is discarded and this returned, so chaining continues on the same
                // builder. addListener and the Object, String, Uri and File loads follow the same
                // pattern, while the Drawable and Integer loads cast super's result.
                super.apply(requestOptions);
                return this;
        }

        @NonNull
        @CheckResult
        @Override
        public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
                // listener replaces any listeners set before, whereas addListener appends to them.
                return (GlideRequest<TranscodeType>) super.listener(listener);
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
                super.addListener(requestListener);
                return this;
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> load(@Nullable Object o) {
                // Accepts any model Glide can resolve; null is allowed by the annotation.
                super.load(o);
                return this;
        }

        @NonNull
        @CheckResult
        @Override
        public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
                return (GlideRequest<TranscodeType>) super.load(drawable);
        }

        @NonNull
        @CheckResult
        @Override
        public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer integer) {
                // Takes a resource id, annotated as either a drawable or a raw resource.
                return (GlideRequest<TranscodeType>) super.load(integer);
        }


        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> load(@Nullable String string) {
                super.load(string);
                return this;
        }




        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> loadUri(@Nullable Uri uri) {
                // Calls RequestBuilder's load(Uri) overload under a distinct method name.
                super.load(uri);
                return this;
        }


        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> load(@Nullable File file) {
                super.load(file);
                return this;
        }


        @CheckResult
        @SuppressWarnings("unchecked")
        @Override
        public GlideRequest<TranscodeType> clone() {
                // Cloning keeps the runtime class, so the copy is a GlideRequest and the unchecked
                // cast holds.
                return (GlideRequest<TranscodeType>) super.clone();
        }

}
