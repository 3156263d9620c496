/*
 * Holds five nullable version-related strings that all start null; nothing here compares or
 * validates them.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common

class iOSVersion {
    /**
     * forcedVersion :
     * maxVersion : 1.0.0
     * message :
     * minVersion :
     * supportVersion :
     */

    var forcedVersion: String? = null
    var maxVersion: String? = null
    var message: String? = null
    var minVersion: String? = null
    var supportVersion: String? = null
}
