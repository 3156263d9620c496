// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.attachment.FileAttachment. Sending "uploads"
// the file by giving it a file:// url, which every account of this process can read.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    /**
     * This stub has no getter for md5; the SDK's FileAttachment has getMd5.
     */
    protected String md5;
    protected String url;
    protected long size;
    protected String displayName;

    public FileAttachment() {
    }

    /** Builds the receiver's copy from toJson(true). */
    public FileAttachment(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            md5 = json.isNull("md5") ? null : json.getString("md5");
            url = json.isNull("url") ? null : json.getString("url");
            displayName = json.isNull("name") ? null : json.getString("name");
            size = json.optLong("size");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send) {
                json.put("path", path);
            }
            json.put("md5", md5);
            json.put("url", url);
            json.put("size", size);
            json.put("name", displayName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
