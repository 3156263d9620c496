// Stand-in for NIM UIKit's CustomPushContentProvider (the UIKit fork is not served): the push text
// and payload of a message the app sends.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
