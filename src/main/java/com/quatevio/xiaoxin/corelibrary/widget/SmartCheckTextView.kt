/*
 * Shows one custom string while checked and another while unchecked, swapping the text each time
 * the checked state is set. Both strings come from XML and must both be present; otherwise the
 * view keeps whatever text it was given.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.CheckedTextView
import com.quatevio.xiaoxin.corelibrary.R

/**
 * 由于CheckTextView设置自定义的文字功能过于单一，所以在这里加上自定义的文字
 */
class SmartCheckTextView : CheckedTextView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    /**
     * Both stay null when the view is built without attributes, which turns the swapping off.
     */
    private var checkOnTxt: String? = null
    private var checkOffTxt: String? = null
    private fun init(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SmartCheckTextView)
        if (a.hasValue(R.styleable.SmartCheckTextView_checkOnTxt) && a.hasValue(R.styleable.SmartCheckTextView_checkOffTxt)) {
            checkOffTxt = a.getString(R.styleable.SmartCheckTextView_checkOffTxt)
            checkOnTxt = a.getString(R.styleable.SmartCheckTextView_checkOnTxt)
            // Sets the starting text to match the initial checked state, which may come from the
            // XML checked attribute.
            text = if (isChecked) checkOnTxt else checkOffTxt
        }
        a.recycle()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // 两种文字都设置了才切换文字
        if (!TextUtils.isEmpty(checkOnTxt) && !TextUtils.isEmpty(checkOffTxt)) text = if (isChecked) checkOnTxt else checkOffTxt
    }
}
