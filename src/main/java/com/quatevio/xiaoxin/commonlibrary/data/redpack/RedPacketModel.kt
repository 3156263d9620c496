/*
 * One record row with an id, type, operation type, integer amount, Long time and two counts.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class RedPacketModel {
    var accid: String? = null
    var type: String? = null
    var amount: Int = 0
    var time: Long = 0
    var operationType : String? = null
    var redPacketNumber : Int = 0
    var acquireNumber : Int = 0
}
