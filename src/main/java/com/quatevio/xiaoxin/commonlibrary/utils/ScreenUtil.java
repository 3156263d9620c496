package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public final class ScreenUtil {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /** The given share of the screen's width, in pixels. */
    public static int getWidthByRatio(Context context, float ratio) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }

    /** The height that keeps the given height/width ratio for this width. */
    public static int getHeightByRatio(float ratio, int width) {
        return (int) (width / ratio);
    }
}
