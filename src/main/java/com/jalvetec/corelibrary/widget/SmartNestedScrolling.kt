/*
 * A NestedScrollView subclass that adds no behavior; both constructors pass through to the
 * superclass and throw NullPointerException when context is null.
 */
package com.jalvetec.corelibrary.widget

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet

class SmartNestedScrolling : NestedScrollView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)
}
