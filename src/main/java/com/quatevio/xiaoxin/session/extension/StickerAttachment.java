package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

/**
 * 贴图消息: a sticker named by its catalog and chartlet.
 */
public class StickerAttachment extends CustomAttachment {

    /**
     * Only parseData sets these, so a new instance packs nulls.
     */
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(3);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves its field null.
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
