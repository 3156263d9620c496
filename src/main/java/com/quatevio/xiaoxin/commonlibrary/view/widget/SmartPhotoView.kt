/*
 * Extends PhotoView so that it can take an image URL. A null or empty URL shows defaultImage, and
 * any other URL is handed to ImageUtils.loadImage to load into this view.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet

import com.github.chrisbanes.photoview.PhotoView
import com.quatevio.xiaoxin.corelibrary.net.image.ImageUtils

class SmartPhotoView : PhotoView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 默认的图
     */
    var defaultImage: Drawable? = null

    fun setImageUrl(url:String?){
        if (TextUtils.isEmpty(url)){
            setImageDrawable(defaultImage)
        }else{
            // TextUtils.isEmpty returns true for null, so reaching this branch means url is
            // non-null and the !! cannot throw.
            ImageUtils.loadImage(url!!,this)
        }
    }
}
