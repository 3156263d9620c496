/*
 * Nullable status and content strings, the same shape as Destiny but declared as a separate type.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common

class XXCustomerService {
    /**
     * status : 1
     * content : 干好
     */

    var status: String? = null
    var content: String? = null
}
