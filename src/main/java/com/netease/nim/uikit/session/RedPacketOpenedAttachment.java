package com.netease.nim.uikit.session;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

/**
 * "Red packet opened" notice (type 10): who sent the packet, who opened it, which packet, and
 * whether that opening took the last share. The other red packet flows' notices extend it with
 * their own type.
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private boolean isGetDone;

    public RedPacketOpenedAttachment() {
        // Type 10 is the base notice. Subclasses choose their own type through the protected
        // constructor.
        super(10);
    }

    protected RedPacketOpenedAttachment(int type) {
        super(type);
    }

    public String getSendAccount() {
        return sendAccount;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public boolean isGetDone() {
        return isGetDone;
    }

    /** Fills the notice of one opening. */
    public void setOpened(String sendAccount, String openAccount, String redPacketId, boolean isGetDone) {
        this.sendAccount = sendAccount;
        this.openAccount = openAccount;
        this.redPacketId = redPacketId;
        this.isGetDone = isGetDone;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The wire keys differ from the field names: "sendPacketId" holds the sender's account and
        // "openPacketId" the opener's.
        sendAccount = data.getString("sendPacketId");
        openAccount = data.getString("openPacketId");
        redPacketId = data.getString("redPacketId");
        // getBooleanValue gives false when the key is missing.
        isGetDone = data.getBooleanValue("isGetDone");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must match the ones in parseData, or a packed notice parses back with null
        // fields.
        data.put("sendPacketId", sendAccount);
        data.put("openPacketId", openAccount);
        data.put("redPacketId", redPacketId);
        data.put("isGetDone", isGetDone);
        return data;
    }
}
