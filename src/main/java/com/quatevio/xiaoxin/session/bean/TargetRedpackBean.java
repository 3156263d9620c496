/*
 * Plain data holder for a targeted red packet: its content text, id, title and the list of account
 * ids it is meant for, with a readable toString.
 */
package com.quatevio.xiaoxin.session.bean;

import java.util.List;

public class TargetRedpackBean {

    public String content;
    public String redPacketId;
    public String title;
    /**
     * Held as a real list here, unlike JrmfTargetRedPacketAttachment, which keeps its accids as
     * JSON array text.
     */
    public List<String> accids;

    public List<String> getAccids() {
        return accids;
    }

    public String getContent() {
        return content;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public String getTitle() {
        return title;
    }

    public void setAccids(List<String> accids) {
        this.accids = accids;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * String fields are wrapped in single quotes, so null prints as 'null'. The list uses its own
     * toString.
     */
    @Override
    public String toString() {
        return "TargetRedpackBean{" +
                "content='" + content + '\'' +
                ", redPacketId='" + redPacketId + '\'' +
                ", title='" + title + '\'' +
                ", accids=" + accids +
                '}';
    }
}
