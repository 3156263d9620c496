/*
 * Rejects repeated events with the same integer id that arrive within a given interval, keeping
 * one timestamp per id in a static map shared by all callers.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.os.SystemClock;

import com.orhanobut.logger.Logger;

import java.util.Map;
import java.util.HashMap;

/**
 * 多个点击事件的防抖动处理
 * 对应的 position 对应了每个 item 的事件
 */
public class EventItemThrottleUtil {

    public static Map<Integer, Long> lastEventTimes = new HashMap<>();

    public static boolean isThrottled(int eventId, long interval) {
        Long lastTimes = lastEventTimes.get(eventId);
        long currentTimes = SystemClock.uptimeMillis();
        // The time is stored even when the call is rejected, so calls closer together than the
        // interval stay throttled. Example: with interval 500, calls at 1000, 1400 and 1800 ms
        // give false, true, true.
        lastEventTimes.put(eventId, currentTimes);

        boolean isThrottled = false;
        if (lastTimes != null) {
            long between = currentTimes - lastTimes;
            Logger.i("EventItemThrottleUtil between = " + between);
            // A gap exactly equal to the interval counts as throttled; uptimeMillis does not
            // advance during deep sleep.
            if (currentTimes - lastTimes > interval) {
                isThrottled = false;
            } else {
                isThrottled = true;
            }
        }
        return isThrottled;
    }
}
