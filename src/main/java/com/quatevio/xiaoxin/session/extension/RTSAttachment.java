/*
 * Type-4 attachment carrying one flag byte, stored under "flag" in both directions.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;
import com.netease.nim.rtskit.R;

/**
 * 实时会话记录自定义消息类型
 */

public class RTSAttachment extends CustomAttachment {

    public byte flag;

    public RTSAttachment() {
        super(4);
    }

    /**
     * Calls this() first so the type is set to 4 before the flag is stored.
     */
    public RTSAttachment(byte flag) {
        this();
        this.flag = flag;
    }

    @Override
    public void parseData(JSONObject data) {
        flag = data.getByte("flag");
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("flag", flag);

        return data;
    }

    public byte getFlag() {
        return flag;
    }

    /**
     * A flag of 0 maps to the start-of-recording string. Any other value maps to the
     * end-of-recording string.
     */
    public String getContent() {
        return AppCache.getContext().getString(getFlag() == 0 ? R.string.start_session_record : R.string.session_end_record);
    }
}
