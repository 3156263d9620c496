package com.quatevio.xiaoxin.mixpush;

import android.content.Context;

import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * A tapped vendor push opens the session named in its payload (see DemoPushContentProvider).
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        // These keys must match the ones DemoPushContentProvider puts into the payload.
        String sessionId = payload.get("sessionID");
        String sessionType = payload.get("sessionType");
        // A push lacking either key is not handled here.
        if (sessionId == null || sessionType == null) {
            return false;
        }
        // valueOf expects an enum name as written by name(); another string throws
        // IllegalArgumentException. Every type but Team opens a P2P session.
        if (SessionTypeEnum.valueOf(sessionType) == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(context, sessionId);
        } else {
            SessionHelper.startP2PSession(context, sessionId);
        }
        return true;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }
}
