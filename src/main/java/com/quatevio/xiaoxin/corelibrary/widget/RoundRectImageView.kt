/*
 * Draws its image clipped to a rounded rectangle covering the whole measured view, with the corner
 * radius read from the image_radius XML attribute.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.quatevio.xiaoxin.corelibrary.R

/**
 * 圆角Rect
 *
 */
class RoundRectImageView : SmartImageView {
    override var imageType = ROUND_RECT
    /**
     * Stays 0, giving square corners, when the view is built without attributes or image_radius is
     * unset.
     */
    private var radius = 0F

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init(attrs!!) }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(attrs!!)}

    private fun init(attrs: AttributeSet) {
        // Reuses the SmartImageView styleable that the base class also parses.
        val a = context!!.obtainStyledAttributes(attrs, R.styleable.SmartImageView)
        radius = a.getFloat(R.styleable.SmartImageView_image_radius, 0F)
        a.recycle()
    }

    override fun getClipPath() = Path().apply { addRoundRect(RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat()), radius, radius, Path.Direction.CW) }
}
