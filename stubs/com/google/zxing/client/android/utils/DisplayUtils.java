// Stand-in for com.google.zxing.client.android.utils.DisplayUtils (the app's zxing Android client
// module, not served): sizes as a fraction of the screen.
package com.google.zxing.client.android.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenRatioWidth(Context context, float ratio) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
    }

    public static int getScreenRatioHeight(Context context, float ratio) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels * ratio);
    }
}
