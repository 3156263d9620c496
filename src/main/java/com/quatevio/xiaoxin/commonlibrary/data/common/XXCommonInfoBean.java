/*
 * Holds shared app-wide settings in one record: a share URL, content text, red packet and helper
 * texts, a status, service and help URLs, and a face recognition switch with its prompt. Every
 * field is a public String, read or written directly or through plain getters and setters that do
 * no checking or conversion. Nothing here parses a value, so meaning and format are left entirely
 * to the code that fills and reads the record.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

import android.support.annotation.NonNull;

/**
 * 公共的一些信息
 */
public class XXCommonInfoBean {
    @NonNull
    public String id = "1";

    /**
     * 分享地址
     */
    public String shareUrl;
    public String content;
    /**
     * 红包帮助
     */
    public String redPacketHelper;
    /**
     * Kept as raw text, and nothing here parses or validates it.
     */
    public String status;
    public String xiaoxinHelper;
    public String serviceUrl;
    /**
     * 帮助地址
     */
    public String helpUrl;

    /**
     * 人脸识别开关
     */
    public String faceStatus;
    /**
     * 人脸识别提示
     */
    public String faceContent;


    @NonNull
    public String getId() {
        return this.id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRedPacketHelper() {
        return this.redPacketHelper;
    }

    public void setRedPacketHelper(String redPacketHelper) {
        this.redPacketHelper = redPacketHelper;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getXiaoxinHelper() {
        return xiaoxinHelper;
    }

    public void setXiaoxinHelper(String xiaoxinHelper) {
        this.xiaoxinHelper = xiaoxinHelper;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getFaceStatus() {
        return faceStatus;
    }


    /**
     * Stored as a String like every other field, so any on or off meaning is decided by the
     * caller, not here.
     */
    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getFaceContent() {
        return faceContent;
    }

    public void setFaceContent(String faceContent) {
        this.faceContent = faceContent;
    }

    @Override
    public String toString() {
        // Prints id and the URL and text fields, but leaves out faceStatus and faceContent.
        return "XXCommonInfoBean{" +
                "id='" + id + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", redPacketHelper='" + redPacketHelper + '\'' +
                ", content='" + content + '\'' +
                ", status='" + status + '\'' +
                ", xiaoxinHelper='" + xiaoxinHelper + '\'' +
                ", serviceUrl='" + serviceUrl + '\'' +
                ", helpUrl='" + helpUrl + '\'' +
                '}';
    }

}
