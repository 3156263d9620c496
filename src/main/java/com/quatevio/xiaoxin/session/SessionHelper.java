package com.quatevio.xiaoxin.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Chat sessions: set up at start, and opened from the session list, contacts and notifications.
 */
public class SessionHelper {

    /**
     * The chat customisations (custom messages, input actions) are registered here as the chat
     * screens gain them.
     */
    public static void init() {
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
