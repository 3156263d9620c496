/*
 * A custom IM attachment with type code 20 that carries one needAuth flag. packData writes the
 * flag to a JSON object and parseData reads it back.
 */
package com.quatevio.xiaoxin.commonlibrary.immsgattachment

import com.alibaba.fastjson.JSONObject
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment

class AddFriendAttachment : CustomAttachment(20) {

    companion object {

    }

    /**
     * Kept as the string "0" by default and sent as a string.
     */
    var needAuth: String = "0"

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("needAuth", needAuth)
        }
    }

    override fun parseData(data: JSONObject?) {
        if (data != null) {
            // A null data keeps the current value; otherwise the cast expects needAuth present as
            // a String.
            needAuth = data["needAuth"] as String
        }
    }

}
