/*
 * Adds soft keyboard tracking to the toolbar activity. onCreate creates a KeyboardWatcher for this
 * activity with the activity as its listener, and onDestroy releases it before the base teardown.
 * The shown and closed callbacks do nothing here and are left for subclasses to override.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.os.Bundle

import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.KeyboardViewModel

abstract class KeyboardActivity<T : KeyboardViewModel>
    : ActionBarActivity<T>(), KeyboardWatcher.OnKeyboardToggleListener {

    private var keyboardWatcher: KeyboardWatcher? = null
    override fun getViewModelClass(): Class<T> {
        return KeyboardViewModel::class.java as Class<T>
    }

    override fun onKeyboardClosed() {
    }

    override fun onKeyboardShown(offset: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher?.setListener(this)
    }

    override fun onDestroy() {
        if (keyboardWatcher != null) keyboardWatcher!!.destroy()
        super.onDestroy()
    }
}
