package com.quatevio.xiaoxin.commonlibrary.http.net.redpack

/**
 * Marker interface with no members; the redpack network implementation refers to it by this type.
 */
interface RedPacketNet
