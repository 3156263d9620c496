/*
 * Holds a single Boolean status flag, which stays false until it is set.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class CheckRedPacketIsPayModel {
    var status : Boolean = false
}
