// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Six types here; the SDK's enum also has audio, video, notification and more.
     */
    text, image, file, location, tip, custom
}
