package com.velnetor.tools.manager;

import com.google.gson.Gson;

/**
 * 单例模式,获取Gson
 */

public class GsonManager {
    public static volatile Gson mGson;

    public static Gson getGson() {
        synchronized (GsonManager.class) {
            if (mGson == null) {
                mGson = new Gson();
            }
        }
        return mGson;
    }
}
