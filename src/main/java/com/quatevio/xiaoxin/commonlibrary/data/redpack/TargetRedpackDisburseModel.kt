/*
 * Same four fields as DisburseRedPacketModel, declared as a separate class that does not share a
 * base with it.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class TargetRedpackDisburseModel {
    var acquireAccid : String? = null
    var last: Boolean = false
    var amount: Int = 0
    var sendAccid: String? = null
}
