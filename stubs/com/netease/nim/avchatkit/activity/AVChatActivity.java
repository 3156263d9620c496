// Stand-in for NIM's AVChatActivity (the call screen; calls are not rebuilt here): it closes at once.
package com.netease.nim.avchatkit.activity;

import android.app.Activity;
import android.os.Bundle;

public class AVChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
