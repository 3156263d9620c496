package com.quatevio.xiaoxin.commonlibrary.utils.loader;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a bitmap decoded at the size it asks for.
 */
public interface XXSimpleTarget {

    /**
     * The width and height in pixels that the bitmap should be decoded to.
     */
    int getWidth();

    int getHeight();

    void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition);
}
