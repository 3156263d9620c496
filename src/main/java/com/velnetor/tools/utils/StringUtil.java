package com.velnetor.tools.utils;

/**
 * String checks of the wallet libraries.
 */
public class StringUtil {

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
