/*
 * Open model holding counts, amounts, ids and a list of Receiver entries; TargetRedpackDetailModel
 * extends it.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

open class RedPacketDetailModel() {
    var type: String? = null
    var acquireNumber : Int = 0
    var acquireAmount : Int = 0
    var acquireMoney: Int = 0
    var alipayLoginId : String? = null
    var acquireStatus : Boolean = false
    /**
     * Null until set; each Receiver in it also carries layoutType from RedPackDetailBase.
     */
    var list: List<Receiver>? = null
    var orderTitle : String? = null
    var amount: Int = 0
    var businessId: String? = null
    var redPacketNumber : Int = 0
    var sendAccid : String? = null

}
