/*
 * Draws its image clipped to a circle by supplying the clip path that the SmartImageView draw step
 * applies.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet

/**
 * 圆形ImageView
 *
 */
open class CircleImageView: SmartImageView {
    override var imageType = CIRCLE

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Radius is half the measured width: a 200x120 view gets centre (100,60) and radius 100.
     */
    override fun getClipPath()= Path().apply {
        val x = measuredWidth / 2
        val y = measuredHeight / 2
        addCircle(x.toFloat(), y.toFloat(), x.toFloat(), Path.Direction.CW)
    }
}
