/*
 * Marker interface with no members, implemented by BindingAlipayResult and SendRedPacketResult so
 * either can be handled as one type.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

interface IRedPacketResult
