/*
 * Resource lookups for any ExtContext, each resolved through its extensionContext.
 */
package com.quatevio.xiaoxin.corelibrary.ext

import android.graphics.drawable.Drawable
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat

inline fun <T : ExtContext> T.getColor(@ColorRes resId: Int) =
    ContextCompat.getColor(extensionContext, resId)

/**
 * The !! throws if no drawable is found; bounds take the intrinsic size, e.g. a 24×24 drawable
 * gets (0, 0, 24, 24), so it draws without a later setBounds call.
 */
inline fun <T : ExtContext> T.getDrawableWithBounds(@DrawableRes resId: Int): Drawable =
    ContextCompat.getDrawable(extensionContext, resId)!!
        .apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

inline fun <T : ExtContext> T.getString4(@StringRes resId: Int) =
    extensionContext.getString(resId)

/**
 * Formats with the default locale: a string "%1$d items" with 3 yields "3 items".
 */
inline fun <T : ExtContext> T.getFormattedString(@StringRes resId: Int, vararg args: Any?) =
    String.format(getString4(resId), *args)
