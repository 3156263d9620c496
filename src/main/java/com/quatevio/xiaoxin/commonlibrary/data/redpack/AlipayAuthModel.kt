/*
 * Wraps a single nullable order info string, which stays null until assigned.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class AlipayAuthModel {
    var orderInfo: String? = null

}
