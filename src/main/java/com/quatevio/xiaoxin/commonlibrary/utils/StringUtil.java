package com.quatevio.xiaoxin.commonlibrary.utils;

/**
 * String checks.
 */
public final class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
