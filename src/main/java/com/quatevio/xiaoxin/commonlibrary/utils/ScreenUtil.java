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
}
