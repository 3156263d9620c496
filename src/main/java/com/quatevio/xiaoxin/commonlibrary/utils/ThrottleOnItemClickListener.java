/*
 * Throttles list item clicks by item position through EventItemThrottleUtil. The interval depends
 * on the position, and onItemClicks runs only for clicks that are not throttled.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.view.View;
import android.widget.AdapterView;

import com.orhanobut.logger.Logger;

/**
 * function: 在一定时间只允许执行点击事件一次
 */
public abstract class ThrottleOnItemClickListener implements AdapterView.OnItemClickListener {

    public static final int DEFAULT_MINIMUM_INTERVAL = 1000;

    /**
     * Reassigned on each click at positions other than 3, replacing the value the constructor set.
     */
    public int minimumInterval;

    public ThrottleOnItemClickListener(int minimumInterval) {
        this.minimumInterval = minimumInterval;
    }

    public ThrottleOnItemClickListener() {
        this(DEFAULT_MINIMUM_INTERVAL);
    }

    public abstract void onItemClicks(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 use 500, position 3 is never throttled, and every other position,
        // including 2, uses 1000.
        switch (position) {
            case 0:
            case 1:
                minimumInterval = 500;
                // Throttled clicks are dropped silently; unlike ThrottleOnClickListener, there is
                // no callback for them.
                if (!EventItemThrottleUtil.isThrottled(position, minimumInterval)) {
                    onItemClicks(parent, view, position, id);
                }
                break;
            case 3:
                Logger.i("不限制点击事件");
                onItemClicks(parent, view, position, id);
                break;
            default:
                minimumInterval = 1000;
                if (!EventItemThrottleUtil.isThrottled(position, minimumInterval)) {
                    onItemClicks(parent, view, position, id);
                }
                break;
        }

    }
}
