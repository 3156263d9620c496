// Stands in for the NIM SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig (kept by NIMClient; the
// stand-in posts no notifications).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean ring = true;
    public boolean vibrate = true;
    public Class<? extends Activity> notificationEntrance;
}
