/*
 * Narrows the return type of RequestOptions builder methods to GlideOptions, so chained option
 * calls keep this type. Each override delegates to super and casts the result. autoClone instead
 * discards super's result and returns this. All overrides are final.
 */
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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对Glide进行扩展 GlideOptions
 * <p>
 * 重写 RequestOptions 的方法，使其返回 GlideOptions 以便链式调用
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

        /**
         * super's return value is dropped and this returned, so the caller keeps the same
         * reference it called on.
         */
        @Override
        @NonNull
        public final GlideOptions autoClone() {
                super.autoClone();
                return this;
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions centerInside() {
                // The cast relies on super returning an object of this runtime class; the same
                // holds for every casting override here, which would otherwise throw
                // ClassCastException.
                return (GlideOptions) super.centerInside();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions fitCenter() {
                return (GlideOptions) super.fitCenter();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions circleCrop() {
                return (GlideOptions) super.circleCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions lock() {
                // After locking, Glide rejects further changes to this object unless auto-cloning
                // is on, so clone it before modifying.
                return (GlideOptions) super.lock();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions placeholder(@DrawableRes int resourceId) {
                // Sets the drawable resource shown while the image loads.
                return (GlideOptions) super.placeholder(resourceId);
        }

        @Override
        @CheckResult
        public final GlideOptions clone() {
                // Object.clone keeps the runtime class, so the copy is a GlideOptions and this
                // cast holds.
                return (GlideOptions) super.clone();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions centerCrop() {
                return (GlideOptions) super.centerCrop();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions onlyRetrieveFromCache(boolean flag) {
                // When the flag is true, the load is served only from cache and fails instead of
                // fetching from the source.
                return (GlideOptions) super.onlyRetrieveFromCache(flag);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions override(int width, int height) {
                // Sets the target width and height in pixels that the image is decoded to.
                return (GlideOptions) super.override(width, height);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions dontTransform() {
                return (GlideOptions) super.dontTransform();
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
                return (GlideOptions) super.transform(transformation);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
                // The multiplier, annotated to 0.0 to 1.0, scales the target size, e.g. 0.5
                // requests half the width and half the height.
                return (GlideOptions) super.sizeMultiplier(multiplier);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
                // Chooses which data, if any, Glide writes to and reads from its disk cache for
                // this request.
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
        public final GlideOptions error(@DrawableRes int resourceId) {
                // Sets the drawable resource shown if the load fails.
                return (GlideOptions) super.error(resourceId);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions skipMemoryCache(boolean flag) {
                return (GlideOptions) super.skipMemoryCache(flag);
        }

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions signature(@NonNull Key key) {
                // The signature key becomes part of the cache key, so changing it makes Glide
                // treat the resource as new.
                return (GlideOptions) super.signature(key);
        }

        @Override
        @CheckResult
        @NonNull
        public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
                // Stores a typed option value that decoders and transformations can read.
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

        @Override
        @CheckResult
        @NonNull
        public final GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
                // Copies the settings of the given options onto this one.
                return (GlideOptions) super.apply(options);
        }

        @Override
        @NonNull
        public final GlideOptions dontAnimate() {
                // Unlike its neighbours it carries no @CheckResult, so lint does not warn when its
                // return value is ignored.
                return (GlideOptions) super.dontAnimate();
        }
}
