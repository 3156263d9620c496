/*
 * Nullable body and order number strings, which stay null until assigned.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class SendRedPacketModel{
    var body: String? = null
    var outOrderNo: String? = null
}
