package com.quatevio.xiaoxin.commonlibrary.utils;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对Glide进行扩展 GlideOptions
 * <p>
 * 重写 RequestOptions 的方法，使其返回 GlideOptions 以便链式调用
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

        /**
         * Each override casts the superclass result back to GlideOptions, so chained calls keep
         * this type and reach GlideRequest's typed methods.
         */
        @Override
        @NonNull
        public final GlideOptions E() {
                // Returns this rather than the superclass result.
                super.E();
                return this;
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions F() {
                return (GlideOptions) super.F();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions G() {
                return (GlideOptions) super.G();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions H() {
                return (GlideOptions) super.H();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions d() {
                return (GlideOptions) super.d();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions c(@DrawableRes int resourceId) {
                return (GlideOptions) super.c(resourceId);
        }

        /**
         * The copy keeps the GlideOptions type.
         */
        @Override
        @CheckResult
        public final GlideOptions clone() {
                return (GlideOptions) super.clone();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions c() {
                return (GlideOptions) super.c();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions b(boolean flag) {
                return (GlideOptions) super.b(flag);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions override(int width, int height) {
                // The width and height are passed through unchanged.
                return (GlideOptions) super.override(width, height);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions b() {
                return (GlideOptions) super.b();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions b(@NonNull Transformation<Bitmap> transformation) {
                return (GlideOptions) super.b(transformation);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
                // The multiplier must lie between 0 and 1, as annotated.
                return (GlideOptions) super.sizeMultiplier(multiplier);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
                return (GlideOptions) super.diskCacheStrategy(strategy);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions priority(@NonNull Priority priority) {
                return (GlideOptions) super.priority(priority);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions a(@DrawableRes int resourceId) {
                return (GlideOptions) super.a(resourceId);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions a(boolean flag) {
                return (GlideOptions) super.a(flag);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions signature(@NonNull Key key) {
                return (GlideOptions) super.signature(key);
        }

        @Override
        @CheckResult
        @NonNull
        public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
                return (GlideOptions) super.set(option, value);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions decode(@NonNull Class<?> resourceClass) {
                return (GlideOptions) super.decode(resourceClass);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
                return (GlideOptions) super.downsample(strategy);
        }

        /**
         * Merges the given options into this one and keeps the GlideOptions type.
         */
        @Override
        @CheckResult
        @NonNull
        public final GlideOptions apply(@NonNull RequestOptions options) {
                return (GlideOptions) super.apply(options);
        }

        @Override
        @NonNull
        public final GlideOptions a() {
                return (GlideOptions) super.a();
        }
}
