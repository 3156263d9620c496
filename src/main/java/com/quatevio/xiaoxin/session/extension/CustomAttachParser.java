/*
 * Converts custom-message JSON of the form {"type": n, "data": {...}} into attachment objects, and
 * packs a type and data back into that form. parse picks a class by the numeric type and hands it
 * the "data" object. Each number matches the type the chosen class passes to its constructor, for
 * example 15 for JrmfTargetRedPacketAttachment. An unknown number falls back to
 * DefaultCustomAttachment.
 */
package com.quatevio.xiaoxin.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.immsgattachment.AddFriendAttachment;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;
import com.quatevio.xiaoxin.sdklibrary.net.data.ShareUrlAttachment;
import com.netease.nim.uikit.session.JrmfTargetRedPacketOpenedAttachment;
import com.netease.nim.uikit.session.RedPacketOpenedAttachment;
import com.netease.nim.uikit.session.TargetRedPacketOpenedAttachment;
import com.netease.nim.uikit.session.XXRedPacketOpenedAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */

public class CustomAttachParser implements MsgAttachmentParser {

    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // If "type" is missing, getInteger gives null and unboxing it throws. The catch then
            // returns null, because nothing has been assigned yet.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case 3:
                    attachment = new StickerAttachment();
                    break;
                case 4:
                    attachment = new RTSAttachment();
                    break;
                // Type 2 returns at once, because SnapChatAttachment extends the SDK
                // FileAttachment, not CustomAttachment. It loads itself from data in its
                // constructor and skips fromJson.
                case 2:
                    return new SnapChatAttachment(data);
                case 1:
                    attachment = new GuessAttachment();
                    break;
                case 5:
                    attachment = new XXRedPacketAttachment();
                    break;
                case 6:
                    attachment = new XXRedPacketOpenedAttachment();
                    break;
                case 9:
                    attachment = new RedPacketAttachment();
                    break;
                case 10:
                    attachment = new RedPacketOpenedAttachment();
                    break;
                case 11:
                    attachment = new TargetRedPacketAttachment();
                    break;
                case 12:
                    attachment = new TargetRedPacketOpenedAttachment();
                    break;
                case 13:
                    attachment = new LikeAttachment();
                    break;
                case 7:
                    attachment = new ShareUrlAttachment();
                    break;
                case 20:
                    attachment = new AddFriendAttachment();
                    break;
                case 15:
                    attachment = new JrmfTargetRedPacketAttachment();
                    break;
                case 16:
                    attachment = new JrmfTargetRedPacketOpenedAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }

            // The attachment is assigned before this call, so an exception thrown while reading
            // data still returns the created instance, partly filled.
            attachment.fromJson(data);
        } catch (Exception e) {

        }

        return attachment;
    }

    /**
     * The data key is left out when data is null. For example, packData(2, {"url":"u"}) gives
     * {"type":2,"data":{"url":"u"}}, while packData(13, null) gives {"type":13}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }

}
