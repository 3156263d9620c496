/*
 * Wraps a single nullable login identifier string, which stays null until assigned.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class AliPayInfoModel {
    var alipayLoginId: String? = null

}
