/*
 * Shows a bottom sheet dialog built from an inflated layout, and wires click listeners so that a
 * tap calls the supplied callback and then dismisses the dialog. The dialog is set up, shown and
 * then returned, so the caller gets a dialog that is already on screen.
 */
package com.quatevio.xiaoxin.commonlibrary.view.widget

import android.app.Dialog
import android.content.Context
import android.support.annotation.LayoutRes
import android.support.design.widget.BottomSheetDialog
import android.view.View
import android.view.ViewGroup

/**
 * 对Dialog进行代理
 */

fun  showBottomSheetDialog(context: Context,@LayoutRes layoutRes:Int, onClickListener: (View) ->Boolean, cancelable:Boolean = true): Dialog {

    val dialog = BottomSheetDialog(context)
    val dialogView = View.inflate(context, layoutRes, null)

    // Only the direct children of the root get listeners, so views nested deeper are not reached.
    // The Boolean returned by the callback is ignored, and the dialog is dismissed either way.
    fun resetAllOnClickListener(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        for (i in 0..childCount-1) {
            viewGroup.getChildAt(i).setOnClickListener {
                onClickListener.invoke(it)
                dialog.dismiss()
            }
        }
    }

    fun resetOnClickUpListener(view: View) {
        view.setOnClickListener {
            onClickListener.invoke(it)
            dialog.dismiss()
        }
    }

    // A root that is not a ViewGroup is a single view, so that view itself becomes the clickable
    // target.
    if (dialogView is ViewGroup) {
        resetAllOnClickListener(dialogView)
    } else{
        resetOnClickUpListener(dialogView)
    }

    dialog.setContentView(dialogView)
    dialog.setCancelable(cancelable)
    dialog.show()
    return dialog
}
