/*
 * Declares a SmartTabLayout subclass that only forwards the three standard view constructors and
 * adds no behaviour of its own.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.util.AttributeSet

class EnableTabLayout: SmartTabLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
