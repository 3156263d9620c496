/*
 * Fallback for unknown message types. It keeps the whole data object as JSON text and parses that
 * text back into an object when packing.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

/**
 * 默认自定义消息类型
 */

public class DefaultCustomAttachment extends CustomAttachment {

    public String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    public JSONObject packData() {
        // If content cannot be parsed, the exception is swallowed and null is returned.
        JSONObject object = null;
        try {
            object = JSON.parseObject(content);
        }catch (Exception e){}

        return object;
    }

    public String getContent() {
        return content;
    }
}
