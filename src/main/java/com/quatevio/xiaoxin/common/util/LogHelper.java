package com.quatevio.xiaoxin.common.util;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.NimSDKOptionConfig;
import com.netease.nim.avchatkit.AVChatKit;

import java.io.File;

/**
 * The call kit writes its logs into the "log" folder of the app's cache.
 */
public class LogHelper {

    public static void init() {
        // AppCache.setContext must have run first, or the cache folder lookup throws.
        File dir = new File(NimSDKOptionConfig.getAppCacheDir(AppCache.getContext()), "log");
        // The result is ignored. A folder that already exists is fine.
        dir.mkdirs();
        AVChatKit.setLogDir(dir.getAbsolutePath());
    }
}
