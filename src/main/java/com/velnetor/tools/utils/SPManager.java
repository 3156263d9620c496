package com.velnetor.tools.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The wallet libraries' settings (partner id and name, user id, flags), in one preferences file.
 */
public class SPManager {

    private static final SPManager instance = new SPManager();

    public static SPManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        // The application context, so no screen is held. Every call uses the same file.
        return context.getApplicationContext().getSharedPreferences("jrmf_sp", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public int getInt(Context context, String key, int defValue) {
        // A key stored with another type makes getInt throw ClassCastException.
        return prefs(context).getInt(key, defValue);
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
