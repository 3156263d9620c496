package com.quatevio.xiaoxin.corelibrary.ext

// Logging is disabled; the call does nothing.
inline fun Any.logText(txt: String) {
}
