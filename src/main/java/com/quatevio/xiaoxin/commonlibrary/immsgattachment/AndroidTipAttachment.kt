package com.quatevio.xiaoxin.commonlibrary.immsgattachment

import com.alibaba.fastjson.JSONObject
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment

/**
 * Custom attachment type 1001, carrying a single text value.
 */
class AndroidTipAttachment : CustomAttachment(1001) {
    /**
     * Stays null when parseData is given null data.
     */
    var content: String? = null

    override fun packData(): JSONObject {
        return JSONObject().apply {
            put("KEY_CONTENT", content)
        }
    }

    override fun parseData(data: JSONObject?) {
        if (data != null) {
            // A missing key or null value leaves content null, because the cast is to String?.
            content = data["KEY_CONTENT"] as String?
        }
    }


}
