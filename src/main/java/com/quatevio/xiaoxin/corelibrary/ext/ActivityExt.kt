/*
 * Extensions for AbstractActivity subclasses that reach the window's decor view and close the soft
 * keyboard.
 */
package com.quatevio.xiaoxin.corelibrary.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity

inline fun <T : AbstractActivity> T.getDecorView() = window.decorView

/**
 * 关闭键盘
 */
inline fun <T : AbstractActivity> T.hideKeyboard() {
    // Uses the decor view's window token, so the keyboard closes for the whole window whichever
    // view has focus; passing 0 sets no hide flags.
    val decorView: View = getDecorView()
    decorView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        .let { it as InputMethodManager }.hideSoftInputFromWindow(decorView.windowToken, 0)
}
