/*
 * Holds a single Boolean flag, which stays false until it is set.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class CheckBindingAlipayModel {
    var isAlipayUserId : Boolean = false
}
