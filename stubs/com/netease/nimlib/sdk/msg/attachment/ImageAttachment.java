// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.attachment.ImageAttachment.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * No width or height here, unlike the SDK's ImageAttachment.
 */
public class ImageAttachment extends FileAttachment {
    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }
}
