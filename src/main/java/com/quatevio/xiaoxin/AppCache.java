package com.quatevio.xiaoxin;

import android.content.Context;

import com.quatevio.xiaoxin.main.activity.WelcomeActivity;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The application context, the IM account that is logged in, and the default status bar
 * notification settings.
 */
public class AppCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void clear() {
        // Only the account is cleared. The context and the notification settings stay for the next
        // login.
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        AppCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Keeps the application context, so a passed activity is not held. A null context throws
        // here.
        AppCache.context = context.getApplicationContext();
    }

    /**
     * Ring and vibrate, no quiet hours; a tapped notification opens the app at its start.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        // Built on the first call and shared afterwards, so changes made to it reach every later
        // caller.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
            notificationConfig.notificationEntrance = WelcomeActivity.class;
        }
        return notificationConfig;
    }
}
