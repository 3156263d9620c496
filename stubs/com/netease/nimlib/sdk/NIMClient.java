// Stands in for the NIM SDK's com.netease.nimlib.sdk.NIMClient: starts the in-memory IM of
// com.netease.nimlib.NimServer (each init is a fresh process: server state and observers are cleared)
// and hands out its services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.observer.ObserverNotifier;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static StatusBarNotificationConfig notificationConfig;
    private static final Map<Class<?>, Object> observerServices = new HashMap<>();

    /** A non-null loginInfo logs that account in at once (auto-login), as after a restart. */
    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext();
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        notificationConfig = options.statusBarNotificationConfig;
        ObserverNotifier.reset();
        NimServer.INSTANCE.reset();
        if (loginInfo != null) {
            NimServer.INSTANCE.login(loginInfo);
        }
    }

    /**
     * The services are one object, the server; a *ServiceObserver / *ServiceObserve interface gets a
     * proxy that registers its observers with ObserverNotifier.
     */
    public static <T> T getService(Class<T> clazz) {
        if (clazz.isInstance(NimServer.INSTANCE)) {
            return clazz.cast(NimServer.INSTANCE);
        }
        synchronized (observerServices) {
            Object service = observerServices.get(clazz);
            if (service == null) {
                service = ObserverNotifier.proxy(clazz);
                observerServices.put(clazz, service);
            }
            return clazz.cast(service);
        }
    }

    /**
     * Stored only; nothing in this stub reads it, unlike the NIM SDK, where it turns status bar
     * notifications on or off.
     */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static String getSdkStorageDirPath() {
        File dir = options.sdkStorageRootPath != null ? new File(options.sdkStorageRootPath)
                : new File(context.getCacheDir(), "nim");
        dir.mkdirs();
        return dir.getPath();
    }

    public static StatusCode getStatus() {
        return NimServer.INSTANCE.getStatus();
    }
}
