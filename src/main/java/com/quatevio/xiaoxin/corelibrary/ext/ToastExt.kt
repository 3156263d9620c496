/*
 * Shows long-duration toasts through an ExtContext's extensionContext.
 */
package com.quatevio.xiaoxin.corelibrary.ext

import android.support.annotation.StringRes
import android.widget.Toast

inline fun <T : ExtContext> T.showToast(text: String) =
        Toast.makeText(extensionContext, text, Toast.LENGTH_LONG).show()

/**
 * Resolves the resource through getString4 before showing it.
 */
inline fun <T : ExtContext> T.showToastResId(@StringRes resId: Int) =
    Toast.makeText(extensionContext, getString4(resId), Toast.LENGTH_LONG).show()
