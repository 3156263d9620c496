/*
 * A support Toolbar with wrappers that set the background, title, subtitle, title color and text
 * appearances from raw values or resource ids. Strings and colors are resolved through the
 * ExtContext helpers on the view's own context. The actionbar field is never assigned in this
 * class. Until something outside assigns it, setActionBarVisible only changes this view, and
 * setDisplayHomeAsUpEnabled does nothing.
 */
package com.quatevio.xiaoxin.corelibrary.widget

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.annotation.StyleRes
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.View
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.ext.getColor
import com.quatevio.xiaoxin.corelibrary.ext.getString4

class SmartToolbar : Toolbar, ExtContext {

    var actionbar: ActionBar? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val extensionContext: Context
        get() = context

    fun setActionBarBackground(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    /**
     * Takes a color resource id, unlike setActionBarBackground, which takes an already resolved
     * color value.
     */
    fun setActionBarBackgroundRes(@ColorRes id: Int) {
        setBackgroundResource(id)
    }

    fun setActionBarSubtitle(title: String) {
        subtitle = title
    }

    fun setActionBarSubtitleRes(@StringRes id: Int) {
        setSubtitle(getString4(id))
    }

    fun setActionBarTitleTextAppearance(@StyleRes id: Int) {
        setTitleTextAppearance(extensionContext, id)
    }

    fun setActionBarSubtitleTextAppearance(@StyleRes id: Int) {
        setSubtitleTextAppearance(extensionContext, id)
    }

    fun setActionBarTitle(title: String) {
        setTitle(title)
    }

    fun setActionBarTitleRes(@StringRes id: Int) {
        setTitle(getString4(id))
    }

    fun setActionBarTitleTextColor(@ColorInt color: Int) {
        setTitleTextColor(color)
    }

    fun setActionBarTitleTextColorRes(@ColorRes id: Int) {
        setTitleTextColor(getColor(id))
    }

    /**
     * Besides showing or hiding the attached ActionBar, this sets the view to VISIBLE or GONE, so
     * a hidden toolbar takes no layout space.
     */
    fun setActionBarVisible(visible: Boolean) {
        visibility = if (visible) {
            actionbar?.show()
            View.VISIBLE
        } else {
            actionbar?.hide()
            View.GONE
        }
    }

    fun setDisplayHomeAsUpEnabled(display: Boolean) {
        // 给支持库中的动作条设置显示返回图标
        actionbar?.setDisplayHomeAsUpEnabled(display)
    }
}
