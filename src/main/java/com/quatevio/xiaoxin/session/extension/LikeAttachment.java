/*
 * Type-13 attachment with no payload: incoming data is ignored and packData returns null.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

public class LikeAttachment extends CustomAttachment{

    public LikeAttachment() {
        super(13);
    }

    @Override
    public void parseData(JSONObject data) {

    }

    @Override
    public JSONObject packData() {
        return null;
    }
}
