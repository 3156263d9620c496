/*
 * Implements the empty IRedPacketResult interface and carries a nullable status code and user id.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class BindingAlipayResult : IRedPacketResult{
    var statusCode: String? = null
    var userId: String? = null
}
