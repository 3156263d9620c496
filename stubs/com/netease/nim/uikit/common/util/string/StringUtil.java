// Stand-in for NIM UIKit's StringUtil (the UIKit fork is not served): the string helpers its screens call.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

import java.util.UUID;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
