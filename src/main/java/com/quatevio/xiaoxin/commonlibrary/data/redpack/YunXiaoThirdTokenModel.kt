/*
 * Wraps one nullable token string, which stays null until assigned.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack

class YunXiaoThirdTokenModel{
    /**
     * thirdToken : <THIRD_TOKEN>
     */
    var thirdToken: String? = null

}
