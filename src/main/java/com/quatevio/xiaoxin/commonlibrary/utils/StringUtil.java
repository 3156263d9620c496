package com.quatevio.xiaoxin.commonlibrary.utils;

/**
 * String checks.
 */
public final class StringUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Empty, or only white space. */
    public static boolean isEmptyText(CharSequence text) {
        // trim() removes every char up to a space, so tabs and line breaks alone count as empty.
        return text == null || text.toString().trim().isEmpty();
    }

    /** The text on one line, without white space at either end. */
    public static String clean(String text) {
        // Each run of CR or LF becomes one space, so "a\r\nb" gives "a b". Null is returned as
        // null.
        return text == null ? null : text.replaceAll("[\\r\\n]+", " ").trim();
    }
}
