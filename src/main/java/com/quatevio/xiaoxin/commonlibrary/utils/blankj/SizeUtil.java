package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import android.content.res.Resources;

/**
 * dp to px with the screen density.
 */
public final class SizeUtil {

    public static int dp2px(float dpValue) {
        // Resources.getSystem() needs no context. It rounds like dip2px: 5 dp at density 1.5 gives
        // 8.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
