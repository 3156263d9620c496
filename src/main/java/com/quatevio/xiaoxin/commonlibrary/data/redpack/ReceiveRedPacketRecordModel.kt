package com.quatevio.xiaoxin.commonlibrary.data.redpack

/**
 * Unlike the sample, numeric fields are non-null Ints defaulting to 0, so nulls in the payload
 * cannot be told apart from zero.
 */
class ReceiveRedPacketRecordModel {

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
