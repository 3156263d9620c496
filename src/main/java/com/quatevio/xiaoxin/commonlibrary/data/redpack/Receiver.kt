/*
 * One receiver entry with an id, an integer amount, a max flag, a Long time and the layoutType it
 * inherits.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class Receiver : RedPackDetailBase() {
    var accid: String? = null
    var amount: Int = 0
    var maxRedPacket: Boolean = false
    var time: Long = 0
}
