/*
 * Rejects repeated clicks on the same View within a given interval by remembering each view's last
 * click time.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 事件防抖动处理
 * 对于某一些重复性事件进行过滤处理
 */
public class EventThrottleUtil {

    /**
     * Weak keys let an entry disappear once its view is garbage-collected.
     */
    public static Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static boolean isThrottled(View view, long interval) {
        Long lastTimes = lastClickTimes.get(view);
        long currentTimes = SystemClock.uptimeMillis();
        lastClickTimes.put(view, currentTimes);

        boolean isThrottled = false;
        if (lastTimes != null) {
            // The first call for a view is never throttled. Later calls pass only when the gap
            // exceeds interval, e.g. 600 ms after the last call with interval 500.
            if (currentTimes - lastTimes > interval) {
                isThrottled = false;
            } else {
                isThrottled = true;
            }
        }
        return isThrottled;
    }
}
