package com.quatevio.xiaoxin.config.preference;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's notification settings: message notifications on or off, and the status bar
 * notification config (ring, vibrate, quiet hours).
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    public static boolean getNotificationToggle() {
        // Defaults to true, so notifications stay on until the user turns them off.
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        Preferences.getSharedPreferences().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    /**
     * Null until a config has been saved.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        if (json == null) {
            return null;
        }
        // The keys read here must match the ones written in setStatusConfig.
        JSONObject object = JSONObject.parseObject(json);
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // getBooleanValue gives false for a missing key, so a saved config without a field reads
        // that field as off.
        config.ring = object.getBooleanValue("ring");
        config.vibrate = object.getBooleanValue("vibrate");
        config.downTimeToggle = object.getBooleanValue("downTimeToggle");
        // getString gives null for a missing key.
        config.downTimeBegin = object.getString("downTimeBegin");
        config.downTimeEnd = object.getString("downTimeEnd");
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Only these five fields are saved, and any other config fields are not kept.
        JSONObject object = new JSONObject();
        object.put("ring", config.ring);
        object.put("vibrate", config.vibrate);
        object.put("downTimeToggle", config.downTimeToggle);
        object.put("downTimeBegin", config.downTimeBegin);
        object.put("downTimeEnd", config.downTimeEnd);
        SharedPreferences.Editor editor = Preferences.getSharedPreferences().edit();
        // apply() saves in the background, so the next getStatusConfig already sees the new JSON.
        editor.putString(KEY_STATUS_BAR_CONFIG, object.toJSONString()).apply();
    }
}
