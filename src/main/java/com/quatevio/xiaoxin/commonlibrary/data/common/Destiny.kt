/*
 * Mutable holder of a nullable status string and content string, both starting null.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common

class Destiny {
    var status: String? = null
    var content: String? = null
}
