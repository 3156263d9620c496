/*
 * Shows a RecyclerView list in a focusable PopupWindow that is sized to its content, using the
 * adapter the caller supplies. showAtAnchor measures the content and drops the popup below an
 * anchor view, offset toward the anchor's end.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow

import com.quatevio.xiaoxin.commonlibrary.R

class XxSimpleListPopupWindow(val context: Context, val adapter: RecyclerView.Adapter<*>):
        PopupWindow(View.inflate(context , R.layout.layout_popupwindow_list,null),WRAP_CONTENT,WRAP_CONTENT,true) {

    init {
        // A touch outside the popup dismisses it. This works because the popup is focusable and
        // has a background drawable set just below.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<RecyclerView>(R.id.recycle_actions).run {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside run, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@XxSimpleListPopupWindow.adapter
        }
    }


    fun showAtAnchor(anchor:View) {
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural width for the
        // offset below.
        contentView.measure(0,0)

        // The x offset is minus the measured width plus 10 pixels. For example, a list 300 px wide
        // gets an offset of -290.
        showAsDropDown(anchor, -contentView.measuredWidth+10, 0, Gravity.END)
    }
}
