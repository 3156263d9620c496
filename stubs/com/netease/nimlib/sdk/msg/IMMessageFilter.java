// Stand-in for the NIM SDK's message filter (not served): a message it ignores is not kept or
// shown on this device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
