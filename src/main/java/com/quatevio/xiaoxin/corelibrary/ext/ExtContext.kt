package com.quatevio.xiaoxin.corelibrary.ext

import android.content.Context

/**
 * Any that provide a [Context] for the extension should inherit this interface.
 */
interface ExtContext {
    /**
     * Context used by the resource and toast extensions.
     */
    val extensionContext: Context
}
