// Stand-in for NIM's AVChatProfile (calls are not rebuilt here): no call is ever in progress.
package com.netease.nim.avchatkit;

public class AVChatProfile {
    private static final AVChatProfile INSTANCE = new AVChatProfile();

    public static AVChatProfile getInstance() {
        return INSTANCE;
    }

    public boolean isAVChatting() {
        return false;
    }
}
