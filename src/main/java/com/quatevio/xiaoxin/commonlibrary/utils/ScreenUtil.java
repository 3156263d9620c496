package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public final class ScreenUtil {

    /** Preview widths (dp) of a wide and of a tall image. */
    public static final float LANDSCAPE_IMAGE_WIDTH = 200f;
    public static final float PORTRAIT_IMAGE_WIDTH = 120f;

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5,
        // which gives 8.
        return (int) (dipValue * scale + 0.5f);
    }

    /** The height of a width at the ratio width / height. */
    public static int getHeightByRatio(float ratio, int width) {
        // The cast truncates. A ratio of 1.5 and a width of 300 give 200.
        return (int) (width / ratio);
    }

    /** The given share of the screen's width, in pixels. */
    public static int getWidthByRatio(Context context, float ratio) {
        // The cast truncates: 0.5 of 1081 px gives 540.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }
}
