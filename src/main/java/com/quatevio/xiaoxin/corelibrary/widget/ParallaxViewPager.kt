/*
 * Maps the pager's scroll progress onto an attached HorizontalScrollView, panning its content from
 * start to end as pages go from first to last.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ParallaxViewPager : ViewPager {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    lateinit var layer: HorizontalScrollView

    private fun move(offset: Double) {
        val childWidth = layer.width
        val containerWidth = layer.getChildAt(0).width - childWidth
        val toX = (offset * containerWidth).toInt()
        layer.scrollTo(toX, 0)
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        super.onPageScrolled(position, offset, offsetPixels)
        val width = width
        val totalWidth = width * (adapter!!.count - 1)
        // With width 1000 and 3 pages, position 1 plus 500 pixels gives 1500/2000 = 0.75 of the
        // layer's scroll range.
        move((width * position + offsetPixels) / totalWidth.toDouble())
    }
}
