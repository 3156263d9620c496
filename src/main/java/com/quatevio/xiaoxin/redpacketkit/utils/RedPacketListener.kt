/*
 * Callbacks for a red packet result of type T, an error, or completion.
 */
package com.quatevio.xiaoxin.redpacketkit.utils

interface RedPacketListener<T> {

    fun onError(throwable: Throwable)

    fun onComplete()

    fun onSuccess(result: T)
}
