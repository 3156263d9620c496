package com.quatevio.xiaoxin.commonlibrary.data.redpack

/**
 * Page counters default to 0, so a missing field reads as zero rather than null.
 */
class AllMyRedPacketModel {

    /**
     * list : [{"number":null,"accid":null,"type":null,"amount":null,"time":null}]
     * pageSize : null
     * pageNumber : null
     * total : null
     * totalPages : null
     */

    var pageSize: Int = 0
    var pageNumber: Int = 0
    var total: Int = 0
    var totalPages: Int = 0
    /**
     * Null when the payload has no list, distinct from an empty page.
     */
    var list: List<RedPacketModel>? = null
}
