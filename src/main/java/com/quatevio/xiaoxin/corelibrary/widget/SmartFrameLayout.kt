/*
 * FrameLayout whose background can be set from a color resource id, resolved through the
 * ExtContext getColor extension using the view's own context.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.annotation.IdRes
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.ext.getColor

/**
 * 支持用颜色资源设置背景
 */
class SmartFrameLayout : FrameLayout, ExtContext  {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override val extensionContext: Context
        get() = this.context

    /**
     * The id goes to getColor, and the resolved color value, not the id, is passed to
     * setBackgroundColor.
     */
    fun setBackgroundRes(@IdRes id: Int) {
        setBackgroundColor(getColor(id))
    }

}
