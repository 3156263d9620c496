/*
 * A text view that can show a left or right drawable named by two custom layout attributes, and
 * that offers resource-id shortcuts for text and color. The two constructors that take an
 * attribute set pass it to initAttrs, which loads each drawable with getDrawableWithBounds and
 * hands it to the matching side setter. The one-argument constructor skips that step.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.ext.getColor
import com.quatevio.xiaoxin.corelibrary.ext.getDrawableWithBounds

// 默认方法的访问修饰符是 public 相当于C++的公有属性
class SmartTextView : AppCompatTextView, ExtContext {

    // 次级构造器 : super === 调用父类的构造函数
    constructor(context: Context?) : super(context)

    // 相当于 java 里带了两个参数的构造函数，意味着你想将控件挂在布局上就需要调用到这个构造函数
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    // 同上，相当于 java 里面的三个参数的构造函数，这个稍微麻烦点，不过也不常用，除非你想创建一个带样式的控件
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SmartTextView)
        val resLeft = array.getResourceId(R.styleable.SmartTextView_svgDrawableLeft, -1)
        // getResourceId returns the -1 default when the attribute is absent, so only an attribute
        // that is actually set passes this check.
        if (resLeft > -1) {
            setDrawableLeft(getDrawableWithBounds(resLeft))
        }
        val resRight = array.getResourceId(R.styleable.SmartTextView_svgDrawableRight, -1)
        if (resRight > -1) {
            setDrawableRight(getDrawableWithBounds(resRight))
        }
    }

    // 覆写父类的方法
    override val extensionContext: Context
        get() = context

    /**
     * setCompoundDrawables keeps the drawable's current bounds and replaces all four sides, so a
     * later call to setDrawableRight clears this drawable.
     */
    fun setDrawableLeft(drawable: Drawable) {
        setCompoundDrawables(drawable, null, null, null)
    }

    fun setDrawableRight(drawable: Drawable) {
        setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * This sets the alpha of the whole view, so the background and drawables fade along with the
     * text.
     */
    fun setTextAlpha(alphaNumber: Float) {
        alpha = alphaNumber
    }

    fun setTextColorRes(@ColorRes id: Int) {
        setTextColor(getColor(id))
    }

    fun setTextRes(@StringRes id: Int) {
        setText(id)
    }
}
