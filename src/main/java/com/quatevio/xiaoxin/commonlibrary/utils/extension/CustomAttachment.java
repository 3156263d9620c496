package com.quatevio.xiaoxin.commonlibrary.utils.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Base of the app's custom message attachments: sent as {"type":t,"data":packData()} and rebuilt
 * by the registered parser, which picks the class from "type" and hands "data" to fromJson.
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * The parser calls this. Subclasses fill their fields in parseData.
     */
    public void fromJson(JSONObject data) {
        parseData(data);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        // The keys "type" and "data" must match the ones the parser reads.
        object.put("type", type);
        JSONObject data = packData();
        // When there is no payload, the "data" key is left out entirely.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
