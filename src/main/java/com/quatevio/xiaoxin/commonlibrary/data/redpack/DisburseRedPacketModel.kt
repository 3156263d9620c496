/*
 * Holds acquirer and sender ids, an integer amount and a last flag, with the same fields as
 * TargetRedpackDisburseModel.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class DisburseRedPacketModel {
    var acquireAccid : String? = null
    var last: Boolean = false
    var amount: Int = 0
    var sendAccid: String? = null
}
