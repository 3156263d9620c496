// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.attachment.MsgAttachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /** send is true for the copy that goes to the receivers (no local-only data). */
    String toJson(boolean send);
}
