package com.quatevio.xiaoxin.mixpush;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Pushes carry the message's session, so a tapped notification can open it.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // name() is stored so DemoMixPushMessageHandler can read it back with
        // SessionTypeEnum.valueOf.
        payload.put("sessionType", message.getSessionType().name());
        payload.put("sessionID", message.getSessionId());
        return payload;
    }
}
