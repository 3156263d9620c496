/*
 * A LinearLayout subclass that forwards the three standard view constructors and has a setLabels
 * method that takes an array of labels and leaves the layout unchanged.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 仿IOS的标签分段器
 */
class SmartSegmentControl : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setLabels(labels:Array<String>){

    }
}
