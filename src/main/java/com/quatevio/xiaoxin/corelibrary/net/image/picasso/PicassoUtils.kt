/*
 * Holds one shared Picasso instance and uses it to load a URL into an ImageView.
 */
package com.quatevio.xiaoxin.corelibrary.net.image.picasso

import android.widget.ImageView

import com.squareup.picasso.Picasso

/**
 * Picasso工具方法
 */
object PicassoUtils {

    val picasso: Picasso = Picasso.get()

    fun loadImage(url: String, image: ImageView) {
        picasso.load(url).into(image);
    }

}
