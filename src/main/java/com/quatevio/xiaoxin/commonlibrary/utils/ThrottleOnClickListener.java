/*
 * Runs onClicked only when EventThrottleUtil does not report the view as throttled for
 * minimumInterval, and otherwise runs onClickQuickly.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.view.View;

/**
 * function: 在一定时间只允许执行点击事件一次
 */
public abstract class ThrottleOnClickListener implements View.OnClickListener {

    public static final int DEFAULT_MINIMUM_INTERVAL = 500;

    public int minimumInterval;


    public ThrottleOnClickListener(int minimumInterval) {
        this.minimumInterval = minimumInterval;
    }

    public ThrottleOnClickListener() {
        this(DEFAULT_MINIMUM_INTERVAL);
    }

    public abstract void onClicked(View view);

    /**
     * Does nothing by default; subclasses override it to react to clicks that were throttled.
     */
    public void onClickQuickly(View view) {
        // empty block
    }

    @Override
    public void onClick(View view) {
        // The throttle state is kept by EventThrottleUtil per view, so each view passed in has its
        // own window.
        if (!EventThrottleUtil.isThrottled(view, minimumInterval)) {
            onClicked(view);
        } else {
            onClickQuickly(view);
        }
    }
}
