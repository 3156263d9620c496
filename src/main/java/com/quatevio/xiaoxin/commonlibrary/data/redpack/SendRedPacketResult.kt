/*
 * Implements IRedPacketResult and carries a nullable order number and status code string.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class SendRedPacketResult : IRedPacketResult {
    var outOrderNo: String? = null
    var statusCode: String? = null
}
