/*
 * Open base class whose only field, a nullable Int layoutType, is inherited by Receiver.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

open class RedPackDetailBase {
    var layoutType : Int? = null
}
