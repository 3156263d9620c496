package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;

/**
 * SharedPreferences by file name; getInstance() uses the file "spUtils".
 */
public final class SPUtil {

    private final SharedPreferences sp;

    private SPUtil(String spName) {
        // MODE_PRIVATE means only this app can read the file.
        sp = CoreApplication.mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance() {
        return getInstance("spUtils");
    }

    public static SPUtil getInstance(String spName) {
        // Each call makes a new wrapper. The platform keeps one SharedPreferences per name, so
        // wrappers over the same name share their data.
        return new SPUtil(spName);
    }

    public void put(@NonNull String key, String value) {
        // apply() writes to disk in the background, but reads made right after already see the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void put(@NonNull String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * "" when the key is missing
     */
    public String getString(@NonNull String key) {
        // A stored "" and a missing key read the same.
        return sp.getString(key, "");
    }

    public boolean getBoolean(@NonNull String key) {
        return sp.getBoolean(key, false);
    }
}
