package com.quatevio.xiaoxin.commonlibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of red packet records and receivers.
 */
public final class TimeUtil {

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long time) {
        // Each call makes a new formatter because SimpleDateFormat is not thread-safe. It uses the
        // device time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
