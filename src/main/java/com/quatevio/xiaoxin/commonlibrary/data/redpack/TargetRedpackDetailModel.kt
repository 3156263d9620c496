/*
 * Extends RedPacketDetailModel with a nullable list of assigned account id strings.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class TargetRedpackDetailModel : RedPacketDetailModel() {
    var assignAccids: List<String>? = null

}
