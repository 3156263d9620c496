// Stands in for the NIM SDK's internal com.netease.nimlib.concurrent.handler.HandlerProvider: one
// handler thread per name.
package com.netease.nimlib.concurrent.handler;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public final class HandlerProvider {
    private static final HandlerProvider INSTANCE = new HandlerProvider();
    private final Map<String, Handler> handlers = new HashMap<>();

    public static HandlerProvider getInstance() {
        return INSTANCE;
    }

    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
