package com.velnetor.tools.utils;

import android.app.Activity;

/** Colours the status bar of a screen. */
public class SystemBarTintManager {

    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        // Colours set while disabled are dropped and not applied on a later enable;
        // setStatusBarColor needs API 21.
        if (enabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
