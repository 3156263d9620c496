/*
 * Extends the SDK FileAttachment and reads path, md5, url and size straight from a JSON object,
 * with size defaulting to 0 when absent. toJson writes them back and wraps them as type 2 through
 * CustomAttachParser.packData, so CustomAttachParser.parse can rebuild it.
 */
package com.quatevio.xiaoxin.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚自定义消息附件
 */

public class SnapChatAttachment extends FileAttachment {
    public static final String KEY_MD5 = "md5";
    public static final String KEY_URL = "url";
    public static final String KEY_PATH = "path";
    public static final String KEY_SIZE = "size";

    public SnapChatAttachment() {
        super();
    }

    public SnapChatAttachment(JSONObject data) {
        load(data);
    }

    private void load(JSONObject jsonObject) {
        path = jsonObject.getString(KEY_PATH);
        md5 = jsonObject.getString(KEY_MD5);
        url = jsonObject.getString(KEY_URL);
        size = jsonObject.containsKey(KEY_SIZE) ? jsonObject.getLong(KEY_SIZE) : 0;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        try {
            // The local path goes into the JSON only when send is false, so it stays off the
            // outgoing message. md5 is added only when non-empty, while url and size are always
            // written.
            if (!send && !TextUtils.isEmpty(path)) {
                data.put(KEY_PATH, path);
            }

            if (!TextUtils.isEmpty(md5)) {
                data.put(KEY_MD5, md5);
            }

            data.put(KEY_URL, url);
            data.put(KEY_SIZE, size);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return CustomAttachParser.packData(2, data);
    }

}
