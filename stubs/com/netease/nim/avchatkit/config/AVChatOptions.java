// Stand-in for NIM's AVChatOptions (calls are not rebuilt here): the call kit's settings.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public class AVChatOptions {
    /** The activity a call notification opens. */
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the account must log out during a call. */
    public void logout(Context context) {
    }
}
