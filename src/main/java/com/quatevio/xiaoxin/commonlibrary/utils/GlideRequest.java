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
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide 的扩展 GlideRequest
 * 重写 RequestBuilder 的方法，使其返回 GlideRequest 类型；
 * 配置相关的方法会把原来的 RequestOptions 取出来，必要时合并到新的 GlideOptions 中
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

        /**
         * Only the constructor; every setting lives in the inherited options.
         */
        public GlideRequest(@NonNull Glide glide,
                     @NonNull RequestManager requestManager,
                     @NonNull Class<TranscodeType> transcodeClass,
                     @NonNull Context context) {
                super(glide, requestManager, transcodeClass, context);
        }

        /**
         * 当前配置不是 GlideOptions 时，先合并到新的 GlideOptions 再处理
         */
        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> lockOptions() {
                // When the current options are not a GlideOptions, they are first copied into a
                // new GlideOptions via apply, so no setting is lost; the result replaces h.
                if (a() instanceof  GlideOptions) {
                        h = ((GlideOptions) a()).d();
                } else {
                        h = new GlideOptions().apply(h).d();
                }
                return this;
        }


        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> diskCache(@NonNull DiskCacheStrategy strategy) {
                // Same merge pattern as lockOptions, then the disk cache strategy is set.
                if (a() instanceof  GlideOptions) {
                        h = ((GlideOptions) a()).diskCacheStrategy(strategy);
                } else {
                        h = new GlideOptions().apply(h).diskCacheStrategy(strategy);
                }
                return this;
        }

        @CheckResult
        @NonNull
        public GlideRequest<TranscodeType> skipMemoryCache(boolean flag) {
                // Same merge pattern as lockOptions, then the flag is applied.
                if (a() instanceof GlideOptions) {
                        h = ((GlideOptions) a()).a(flag);
                } else {
                        h = new GlideOptions().apply(h).a(flag);
                }
                return this;
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
                // Returns this, so chaining keeps the GlideRequest type.
                super.apply(requestOptions);
                return this;
        }

        @NonNull
        @CheckResult
        @Override
        public GlideRequest<TranscodeType> b(@Nullable RequestListener<TranscodeType> listener) {
                return (GlideRequest<TranscodeType>) super.b(listener);
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
                super.a(requestListener);
                return this;
        }

        @CheckResult
        @NonNull
        @Override
        public GlideRequest<TranscodeType> load(@Nullable Object o) {
                // Returns this rather than the superclass result.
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
                // A separate name that routes a Uri to the superclass load.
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
                // The copy keeps the GlideRequest type.
                return (GlideRequest<TranscodeType>) super.clone();
        }

}
