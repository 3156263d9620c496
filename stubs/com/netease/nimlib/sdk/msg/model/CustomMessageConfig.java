// Stands in for the NIM SDK's com.netease.nimlib.sdk.msg.model.CustomMessageConfig (cloud history,
// roaming, self-sync and push switches; the one-process stand-in keeps every message locally).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * The SDK's config also has switches such as enableUnreadCount, which this stub lacks.
 */
public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
}
