/*
 * Type-15 red-packet attachment. parseData and packData use the same six keys, so a parsed object
 * packs back to the same fields. The account list travels as JSON array text and is turned into a
 * list only on request.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

import java.util.ArrayList;
import java.util.List;

public class JrmfTargetRedPacketAttachment extends CustomAttachment {

    public static final String KEY_CONTENT = "content";
    public static final String KEY_ID = "redPacketId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_REDPACK_TYPE = "redpackType";
    public static final String KEY_ACCIDS = "accids";
    public static final String IS_RED_PACKET_OPEN = "isRedPacketOpen";

    /**
     * 内容
     */
    public String content;

    /**
     * id
     */
    public String redPacketId;

    /**
     * 标题
     */
    public String title;

    /**
     * 类型
     */
    public String redpackType;

    /**
     * 定向红包账号列表
     */
    public String accids;

    /**
     * Stays false until parseData reads it or the setter changes it.
     */
    public boolean isRedPackOpen = false;

    public JrmfTargetRedPacketAttachment() {
        super(15);
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.getString(KEY_CONTENT);
        redPacketId = data.getString(KEY_ID);
        title = data.getString(KEY_TITLE);
        redpackType = data.getString(KEY_REDPACK_TYPE);
        accids = data.getString(KEY_ACCIDS);
        // Read as a JSON boolean under "isRedPacketOpen" and written back under the same key by
        // packData.
        isRedPackOpen = data.getBoolean(IS_RED_PACKET_OPEN);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CONTENT, content);
        data.put(KEY_ID, redPacketId);
        data.put(KEY_TITLE, title);
        data.put(KEY_REDPACK_TYPE, redpackType);
        data.put(KEY_ACCIDS, accids);
        data.put(IS_RED_PACKET_OPEN, isRedPackOpen);
        return data;
    }

    public String getRpContent() {
        return content;
    }

    public void setRpContent(String content) {
        this.content = content;
    }

    public String getRpId() {
        return redPacketId;
    }

    public void setRpId(String rpId) {
        this.redPacketId = rpId;
    }

    public String getRpTitle() {
        return title;
    }

    public void setRpTitle(String title) {
        this.title = title;
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
    }

    public String getAccids() {
        return accids;
    }

    public void setAccids(String accids) {
        this.accids = accids;
    }

    /**
     * Parses the stored text each time it is called. For example, ["a","b"] gives a two-element
     * list. A null or empty string gives a new empty ArrayList.
     */
    public List<String> getAccidList() {
        if (accids != null && accids.length() > 0) {
            return (List) JSON.parse(accids);
        }
        return new ArrayList<>();
    }

    public boolean isRedPackOpen() {
        return isRedPackOpen;
    }

    public void setRedPackOpen(boolean redPackOpen) {
        isRedPackOpen = redPackOpen;
    }
}
