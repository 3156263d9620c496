package com.quatevio.xiaoxin.commonlibrary.net

/**
 * Marker interface with no members, implemented by SDKNetImpl.
 */
interface SDKNet
