/*
 * Holds a red packet message's content, id, title and opened flag and converts them to and from a
 * fastjson object. packData writes each field under its KEY_ constant and parseData reads those
 * same keys back, so the two round-trip. Unlike the targeted attachment, it carries no packet type
 * and no recipient list.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

public class XXRedPacketAttachment extends CustomAttachment {
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ID = "redPacketId";
    public static final String KEY_TITLE = "title";
    public static final String IS_RED_PACKET_OPEN = "isRedPacketOpen";

    public String content;
    public String redPacketId;
    public String title;
    /**
     * Defaults to false, and is serialized under the isRedPacketOpen key rather than under the
     * field name.
     */
    public boolean isRedPackOpen = false;

    public XXRedPacketAttachment() {
        super(5);
    }

    public String getRpContent() {
        return content;
    }

    public String getRpId() {
        return redPacketId;
    }

    public void setRpContent(String content) {
        this.content = content;
    }

    public void setRpId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public boolean isRedPackOpen() {
        return isRedPackOpen;
    }

    public void setRedPackOpen(boolean redPackOpen) {
        isRedPackOpen = redPackOpen;
    }

    public String getRpTitle() {
        return title;
    }

    public void setRpTitle(String title) {
        this.title = title;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_CONTENT, content);
        object.put(KEY_ID, redPacketId);
        object.put(KEY_TITLE,title);
        object.put(IS_RED_PACKET_OPEN, isRedPackOpen);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.getString(KEY_CONTENT);
        redPacketId = data.getString(KEY_ID);
        title = data.getString(KEY_TITLE);
        // The key must match the one packData wrote, so that a packet marked open stays open after
        // a round trip.
        isRedPackOpen = data.getBoolean(IS_RED_PACKET_OPEN);
    }
}
