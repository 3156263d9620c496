package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

/**
 * 红包消息 of the older red packet flow (type 9): content, id and title.
 */
public class RedPacketAttachment extends CustomAttachment {

    /**
     * Only parseData sets these. A new instance packs all three as null.
     */
    private String content;
    private String redPacketId;
    private String title;

    public RedPacketAttachment() {
        super(9);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null.
        content = data.getString("content");
        redPacketId = data.getString("redPacketId");
        title = data.getString("title");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("redPacketId", redPacketId);
        data.put("title", title);
        return data;
    }
}
