/*
 * Converts dp to whole pixels using the application's display density.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * function: 尺寸转换
 */
public final class SizeUtil {

  /**
   * xhdpi: 2.0
   * hdpi: 1.5
   * mdpi: 1.0
   * ldpi: 0.75
   */
  public static int dpToPx(float dp) {
    Resources resources = UIUtil.getApplication().getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();

    float px = dp * metrics.density;
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density 1.5
    // gives 4.5, which becomes 5.
    return (int) (px + 0.5f);
  }
}
