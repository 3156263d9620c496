/*
 * Nullable body and order number strings, the same fields as SendRedPacketModel but in a separate
 * class.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class SendRedPacketForServerModel {

    /**
     * body : 小信红包
     * outOrderNo : XXOUTORDER20180207151921100828586
     */

    var body: String? = null
    var outOrderNo: String? = null
}
