/*
 * Banner that sizes itself from a screen-derived dimension and a width-to-height ratio read from
 * XML, and only starts once it has a non-empty image list. init reads the mode and ratio, but they
 * take effect only when reMeasure is called on a view that already has layout params.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.zxing.client.android.utils.DisplayUtils
import com.quatevio.xiaoxin.corelibrary.R
import com.youth.banner.IndicatorInButtomBanner
import com.youth.banner.loader.ImageLoader
import kotlin.math.roundToInt

/**
 * SmartBanner
 * 主动设置比例大小的Banner
 *
 */

class SmartBanner : IndicatorInButtomBanner {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(attrs!!) }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init(attrs!!) }

    /**
     * 自动配置Banner大小
     * 为-1则不调整
     * 为0则高度取屏幕高度，按比例计算宽度
     * 为1则宽度取屏幕宽度，按比例计算高度
     */
    companion object Type {
        const val NONE = -1
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

    /**
     * Holds one of the Type values and stays NONE when the banner is built from code alone.
     */
    private var adaptiveType = Type.NONE

    /**
     * 当前控件的宽高比例
     */
    private var ratioDimension = 0F

    @SuppressLint("Recycle")
    private fun init(attrs: AttributeSet) {
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.SmartImageView)
        adaptiveType = a.getInt(R.styleable.SmartImageView_adaptive_types, SmartImageView.Type.NONE)
        ratioDimension = a.getFloat(R.styleable.SmartImageView_adaptive_ratio, 0F)
        a.recycle()
    }

    fun reMeasure() {
        val param = layoutParams
        // NONE and unknown values fall through and leave the sizes unchanged. HORIZONTAL with
        // ratio 2 and a screen-derived height of 1920 gives width 3840; VERTICAL with width 1080
        // and ratio 1.8 gives height 600.
        when (adaptiveType) {
            Type.HORIZONTAL -> {
                param.height = DisplayUtils.getScreenRatioHeight(context, 1F)
                param.width = (param.height * ratioDimension).roundToInt()
            }
            Type.VERTICAL -> {
                param.width  = DisplayUtils.getScreenRatioWidth(context, 1F)
                param.height = (param.width / ratioDimension).roundToInt()
            }
        }
        // Assigning layoutParams again makes the view request a new layout with the updated size.
        layoutParams = param
    }


    fun setImageArray(imageArray: List<String>?) {
        // Null or empty lists are ignored and start is not called.
        if (!imageArray.isNullOrEmpty()) {
            super.setImages(imageArray)
            start()
        }
    }

    fun setImageDrawableArray(imageArray: List<Drawable>?) {
        if (!imageArray.isNullOrEmpty()) {
            super.setImages(imageArray)
            start()
        }
    }

    fun setImageLoader(imageLoader: ImageLoader?) {
        if (imageLoader != null) super.setImageLoader(imageLoader)
    }

}
