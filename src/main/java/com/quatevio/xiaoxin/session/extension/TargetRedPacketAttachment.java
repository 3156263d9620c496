/*
 * Holds a red packet message aimed at a list of account ids and converts it to and from a fastjson
 * object. packData writes each field under its KEY_ constant and parseData reads the same keys
 * back, so feeding one's output to the other restores the content, id, title, type, recipients and
 * open flag.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

import java.util.List;

public class TargetRedPacketAttachment extends CustomAttachment {
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ID = "redPacketId";
    public static final String KEY_ACCIDS = "accids";
    public static final String KEY_TITLE = "title";
    public static final String KEY_REDPACK_TYPE = "redpackType";
    /**
     * The field is named isRedPackOpen but its JSON key is isRedPacketOpen; packData and parseData
     * both go through this constant, so the two spellings stay paired.
     */
    public static final String IS_RED_PACKET_OPEN = "isRedPacketOpen";

    public String content;
    public String redPacketId;
    public String redpackType;
    public String title;
    /**
     * Recipient account ids: packData stores the list object as it is, and parseData rebuilds it
     * from JSON text.
     */
    public List<String> accids;
    /**
     * Starts closed until setRedPackOpen or parseData sets it.
     */
    public boolean isRedPackOpen = false;

    public TargetRedPacketAttachment() {
        super(11);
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

    public List<String> getAccids() {
        return accids;
    }

    public void setAccids(List<String> accids) {
        this.accids = accids;
    }

    public String getRedpackType() {
        return redpackType;
    }

    public void setRedpackType(String redpackType) {
        this.redpackType = redpackType;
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
        object.put(KEY_REDPACK_TYPE,redpackType);
        object.put(KEY_ACCIDS,accids);
        object.put(IS_RED_PACKET_OPEN, isRedPackOpen);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.getString(KEY_CONTENT);
        redPacketId = data.getString(KEY_ID);
        title = data.getString(KEY_TITLE);
        redpackType = data.getString(KEY_REDPACK_TYPE);
        // getString renders the stored array as JSON text, and JSON.parse reads it back into a
        // list, so ["a","b"] yields a two-element list; the cast to List<String> is unchecked.
        accids = (List<String>) JSON.parse(data.getString(KEY_ACCIDS));
        isRedPackOpen = data.getBoolean(IS_RED_PACKET_OPEN);
    }
}
