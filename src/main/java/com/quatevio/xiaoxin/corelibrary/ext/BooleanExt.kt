/*
 * Returns the block's result when the receiver is false, otherwise null without running it.
 */
package com.quatevio.xiaoxin.corelibrary.ext

inline fun Boolean.runIfFalse(block: () -> Any?) = if (!this) block.invoke() else null
