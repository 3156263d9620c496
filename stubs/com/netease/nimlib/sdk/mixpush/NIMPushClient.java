// Stands in for the NIM SDK's com.netease.nimlib.sdk.mixpush.NIMPushClient (keeps the handler; no
// vendor push reaches this process).
package com.netease.nimlib.sdk.mixpush;

public final class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
