/*
 * Class with no members that, unlike the other result classes, does not implement
 * IRedPacketResult.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class UnbindingAlipayResult
