/*
 * Plain mutable holder for three red packet strings and the `SessionTypeEnum` of the chat it
 * belongs to. Each field is public and also has a matching getter and setter, and `toString`
 * prints all four for logging.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class XXSendRedPackData {
    public String envelopesID;//红包ID
    public String envelopeMessage;//标题
    public String envelopeName;//名称
    public SessionTypeEnum sessionTypeEnum;//聊天类型

    public String getEnvelopeMessage() {
        return envelopeMessage;
    }

    public String getEnvelopeName() {
        return envelopeName;
    }

    public String getEnvelopesID() {
        return envelopesID;
    }

    public SessionTypeEnum getSessionTypeEnum() {
        return sessionTypeEnum;
    }

    public void setEnvelopeMessage(String envelopeMessage) {
        this.envelopeMessage = envelopeMessage;
    }

    public void setEnvelopeName(String envelopeName) {
        this.envelopeName = envelopeName;
    }

    public void setEnvelopesID(String envelopesID) {
        this.envelopesID = envelopesID;
    }

    public void setSessionTypeEnum(SessionTypeEnum sessionTypeEnum) {
        this.sessionTypeEnum = sessionTypeEnum;
    }

    @Override
    public String toString() {
        // The three strings are wrapped in quotes so empty or null values stay visible; a null
        // name prints as envelopeName='null'. The enum is printed without quotes.
        return "XXSendRedPackData{" +
                "envelopesID='" + envelopesID + '\'' +
                ", envelopeMessage='" + envelopeMessage + '\'' +
                ", envelopeName='" + envelopeName + '\'' +
                ", sessionTypeEnum=" + sessionTypeEnum +
                '}';
    }
}
