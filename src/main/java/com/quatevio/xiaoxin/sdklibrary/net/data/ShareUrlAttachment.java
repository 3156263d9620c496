/*
 * Custom chat attachment that carries a shared app link: its URL, app name, introduction, icon and
 * message title. packData writes the five fields into a JSON object under share_message_* keys,
 * and parseData reads them back from the same keys, so a pack-then-parse round trip restores every
 * field.
 */
package com.quatevio.xiaoxin.sdklibrary.net.data;

import com.alibaba.fastjson.JSONObject;
import com.quatevio.xiaoxin.commonlibrary.utils.extension.CustomAttachment;

public class ShareUrlAttachment extends CustomAttachment {

    /**
     * app链接
     */
    public String url;

    /**
     * app名称
     */
    public String name;

    /**
     * app标题简介
     */
    public String introduction;

    /**
     * app图标
     */
    public String icon;

    /**
     * 自定义消息的标题
     */
    public String title;

    /**
     * The value 7 is passed unchanged to CustomAttachment, which owns what it means.
     */
    public ShareUrlAttachment() {
        super(7);
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public JSONObject packData() {
        // Key names do not all follow field names: name is stored under share_message_app_name and
        // icon under share_message_app_image, and parseData must use the same mapping.
        JSONObject data = new JSONObject();
        data.put("share_message_url", this.url);
        data.put("share_message_app_name", this.name);
        data.put("share_message_app_image", this.icon);
        data.put("share_message_introduction", this.introduction);
        data.put("share_message_title", this.title);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        this.url = data.getString("share_message_url");
        this.title = data.getString("share_message_title");
        this.introduction = data.getString("share_message_introduction");
        this.icon = data.getString("share_message_app_image");
        this.name = data.getString("share_message_app_name");
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
