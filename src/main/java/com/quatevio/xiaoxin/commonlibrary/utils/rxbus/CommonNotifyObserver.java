/*
 * Sends Android Messages to Handlers looked up by a string key. The key-to-Handler map is static,
 * so every instance shares it. getInstance creates the singleton lazily, and registerHandler and
 * unregisterHandler change the map that notifyObserver reads from.
 */
package com.quatevio.xiaoxin.commonlibrary.utils.rxbus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 通过key向注册的{@link Handler}发送消息
 * <p>
 */

public class CommonNotifyObserver {

    public static CommonNotifyObserver instance;

    public static HashMap<String, Handler> handlers = new HashMap<>();

    public static CommonNotifyObserver getInstance() {
        if (null == instance) {
            instance = new CommonNotifyObserver();
            // The map is cleared only when the singleton is first created, so any Handler
            // registered through the static map before that call is lost.
            handlers.clear();
        }
        return instance;
    }

    /**
     * 注册{@link Handler}
     *
     * @param key
     * @param handler
     */
    public void registerHandler(String key, Handler handler) {
        // Registering a key a second time replaces the earlier Handler.
        handlers.put(key, handler);
    }


    /**
     * 移除{@link Handler}
     * <p>
     *
     * @param key
     */
    public void unregisterHandler(String key) {
        handlers.remove(key);
    }


    /**
     * 发送消息
     * <p>
     *
     * @param key
     * @param what
     * @param bundle
     */
    public void notifyObserver(String key, int what, Bundle bundle) {
        // An unknown key, or a key mapped to null, sends nothing.
        if (handlers.containsKey(key)) {
            Handler handler = handlers.get(key);
            if (null != handler) {
                // Message.obtain takes the message from the pool, and the Handler processes it on
                // its own looper thread.
                Message msg = Message.obtain();
                msg.what = what;
                if (null != bundle) {
                    msg.setData(bundle);
                }
                handler.sendMessage(msg);
            }
        }
    }
}
