/*
 * Groups a nullable share link, nested Destiny and XXCustomerService objects, two helper strings
 * and one flag.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common

class XXCommonInfo {
    /**
     * shareUrl : null
     * destiny : {"status":null,"content":null}
     * customerService : {"status":null,"content":null}
     */

    var shareUrl: String? = null
    var destiny: Destiny? = null
    var customerService: XXCustomerService? = null
    var xiaoxinHelper : String? = null
    var redPacketHelper : String? = null
    /**
     * Nullable but starts as false, so reading it before it is set gives false.
     */
    var highGroup : Boolean? = false
}
