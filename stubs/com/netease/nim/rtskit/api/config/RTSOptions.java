// Stand-in for NIM's RTSOptions (the whiteboard is not rebuilt here).
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public class RTSOptions {
    /** Called when the account must log out during a whiteboard session. */
    public void logout(Context context) {
    }
}
