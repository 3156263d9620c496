/*
 * Shows layout_update as a no-title dialog stretched to fill the screen. The close icon dismisses
 * it and stores 1 under the key "first_3.2.1" through SPUtils. The style is set in onCreate so it
 * is in place when onCreateDialog builds the dialog.
 */
package com.quatevio.xiaoxin.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.quatevio.xiaoxin.R
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils

/**
 * 描述:关于版本更新
 */
class UpdateDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The extra window flag is only added on API 21 and above; window!! assumes the dialog
        // already has a window.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = dialog.window
            window!!.addFlags(Integer.MIN_VALUE)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_update, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Resizing in onStart, where the dialog's window exists, makes the layout fill the screen
        // in both directions each time it starts.
        val dialog = dialog
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
            // Runs after dismiss, so the value is stored only when the close icon is tapped.
            SPUtils.saveInt("first_3.2.1", 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
