/*
 * ImageView that loads images from a URL, clips its drawing to a shape supplied by subclasses, and
 * can resize itself to a width-to-height ratio. Subclasses return a Path from getClipPath, and
 * draw applies it to the canvas before normal drawing. onMeasure lets the superclass measure
 * first, then replaces one side using the XML ratio or the drawable's own proportions.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.util.AttributeSet
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.net.image.ImageUtils

/**
 * SmartImageView
 * 1. 网络图片直接加载
 * 2. 裁剪图片样式
 * 3. 自适应宽高比例
 *
 */
open class SmartImageView : AppCompatImageView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init(attrs!!) }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(attrs!!) }

    companion object Type {
        var NONE = -1
        val HORIZONTAL = 0
        var VERTICAL = 1
        var CIRCLE = 2
        var ROUND_RECT = 3
        // 默认的
        var RECT = 4
    }

    /**
     * 图片类型，默认为RECT，2是圆形图形。
     */
    open var imageType = RECT
    /**
     * One of NONE, HORIZONTAL or VERTICAL; NONE skips the ratio step in onMeasure.
     */
    private var adaptiveType = NONE
    /**
     * 当前控件的宽高比例，为0时使用图片本身的比例
     */
    private var ratioDimension = 0F
    /**
     * Shown by setImageUrl when the URL is null or empty.
     */
    open var defaultImage: Drawable? = null

    @SuppressLint("Recycle")
    private fun init(attrs: AttributeSet) {
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.SmartImageView)
        adaptiveType = a.getInt(R.styleable.SmartImageView_adaptive_types, NONE)
        ratioDimension = a.getFloat(R.styleable.SmartImageView_adaptive_ratio, 0F)
        // In a subclass that initialises imageType, that initialiser runs after this base
        // constructor and replaces the value read here.
        imageType = a.getInt(R.styleable.SmartImageView_image_type, RECT)
        a.recycle()
    }

    open fun getClipPath(): Path? = null

    /**
     * 按getClipPath裁剪绘制区域
     */
    override fun draw(canvas: Canvas) {
        val clipPath = getClipPath()
        // A null or empty path leaves drawing unclipped, which gives the default rectangular case.
        if (clipPath != null && !clipPath.isEmpty) canvas.clipPath(clipPath)

        super.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(adaptiveType == NONE) return

        val drawable = drawable ?: return
        var ratio: Float
        when (adaptiveType) {
            HORIZONTAL -> {
                // HORIZONTAL keeps the measured height and derives the width: a 400x300 drawable
                // with no ratio set and height 150 gives width 200.
                ratio = if (ratioDimension.toDouble() == 0.0) {
                    // A drawable without a minimum size keeps the normal measurement.
                    if (drawable.minimumWidth <= 0 || drawable.minimumHeight <= 0) return
                    drawable.minimumWidth.toFloat() / drawable.minimumHeight
                } else {
                    ratioDimension
                }
                val height = measuredHeight
                setMeasuredDimension((height * ratio).toInt(), height)
            }
            VERTICAL   -> {
                ratio = if (ratioDimension.toDouble() == 0.0) {
                    if (drawable.minimumWidth <= 0 || drawable.minimumHeight <= 0) return
                    drawable.minimumWidth.toFloat() / drawable.minimumHeight
                } else {
                    ratioDimension
                }
                val width = measuredWidth
                // VERTICAL keeps the measured width; with ratio 1.5 and width 300 the height
                // becomes 200, and toInt truncates any fraction toward zero.
                setMeasuredDimension(width, (width / ratio).toInt())
            }
        }
    }

    fun setBitmap(bm: Bitmap?) {
        if (bm != null) setImageBitmap(bm)
    }

    open fun setImageUrl(url: String?) {
        // Non-empty URLs are handed to ImageUtils.loadImage with this view as the target.
        if (TextUtils.isEmpty(url))
            setImageDrawable(defaultImage)
        else
            ImageUtils.loadImage(url!!, this)
    }

    fun setRatio(ratio: Float) {
        ratioDimension = ratio
        postInvalidate()
    }
}
