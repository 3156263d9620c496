package com.quatevio.xiaoxin.commonlibrary.data.redpack

/**
 * Same layout as ReceiveRedPacketRecordModel; nulls in the sample become 0 here because the Ints
 * are non-null.
 */
class SendRedPacketRecordModel {

    /**
     * accid : null
     * totalAmount : null
     * list : [{"number":null,"accid":null,"type":null,"amount":null,"time":null}]
     * pageSize : null
     * pageNumber : null
     * total : null
     * totalPages : null
     */

    var accid: String? = null
    var totalAmount: Int = 0
    var pageNumber: Int = 0
    var pageSize: Int = 0
    var total: Int = 0
    var totalPages: Int = 0
    var list: List<RedPacketModel>? = null
}
