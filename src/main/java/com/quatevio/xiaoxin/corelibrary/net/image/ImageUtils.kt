/*
 * Loads an image from a URL into an ImageView by delegating to the Picasso helper.
 */
package com.quatevio.xiaoxin.corelibrary.net.image

import android.widget.ImageView

import com.quatevio.xiaoxin.corelibrary.net.image.picasso.PicassoUtils

/**
 * 图片处理工具
 */
object ImageUtils {

    fun loadImage(url: String, image: ImageView) {
        PicassoUtils.loadImage(url, image)
    }

}
