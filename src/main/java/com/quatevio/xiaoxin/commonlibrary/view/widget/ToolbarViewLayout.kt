/*
 * Builds a toolbar as a RelativeLayout from a layout that has a logo, a title and an overflow
 * button. Tapping the overflow button opens a popup list of actions. The logo and title setters
 * push their values to the child views at once, while actions is read only when the popup opens. A
 * tap on a popup row dismisses the popup and reports the row position through onClickAction.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quatevio.xiaoxin.commonlibrary.R
import com.quatevio.xiaoxin.commonlibrary.view.widget.adapter.ActionListAdapter

class ToolbarViewLayout : RelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle)

    interface OnClickAction {
        fun onActionSelected(position: Int) {
            //Nothing to do
        }
    }

    /**
     * Runs from every constructor, before the logo and title initializers below. Those initial
     * values go straight to the backing fields without calling the setters, so the inflated layout
     * keeps its own logo and title until they are assigned.
     */
    init {
        View.inflate(context, R.layout.layout_custom_toolbar, this)

        findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            showPopupWindow()
        }
    }

    /**
     * logo id
     */
    var logo: Int = 0
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_logo).setImageResource(field)
        }

    /**
     * 标题
     */
    var title: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_title).setText(field)
        }

    /**
     * item Action一览
     */
    var actions: ArrayList<Pair<Int, Int>> = arrayListOf()

    /**
     * 点击Action的反馈监听器
     */
    var onClickAction: OnClickAction? = null

    /**
     * Each pair in actions is a title string resource id followed by an icon drawable resource id.
     * Each call builds a new adapter and popup from a copy of actions, so any later change to
     * actions appears the next time the popup opens.
     */
    internal fun showPopupWindow() {

        // Declared before the adapter so the click lambda can capture it. It is assigned right
        // after the adapter is built, before any row can be clicked.
        var popupWindow: XxSimpleListPopupWindow? = null

        val adapter = ActionListAdapter(context, R.layout.item_actions, actions.toList(),
                { index, itemView, datas ->

                    itemView.findViewById<TextView>(R.id.tv_action_title).text =
                            context.resources.getString(datas[index].first ?: 0)

                    itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(datas[index].second ?: 0)

                    // Only the last row hides its separator, so separators appear only between
                    // rows.
                    if (index == datas.size - 1) {
                        itemView.findViewById<View>(R.id.view_splite).visibility = View.INVISIBLE
                    }
                },
                { position, _, _ ->
                    popupWindow?.dismiss()
                    // The position matches the index into actions, because the adapter received
                    // actions in the same order.
                    onClickAction?.onActionSelected(position
                    )
                })

        popupWindow = XxSimpleListPopupWindow(context, adapter)

        popupWindow?.showAtAnchor(findViewById<ImageView>(R.id.iv_more))

    }

    /**
     * Takes a View visibility constant for the overflow button.
     */
    fun setShowMoreAction(visibility: Int) {
        findViewById<ImageView>(R.id.iv_more).visibility = visibility
    }
}
