// Stand-in for NIM UIKit's StringUtil (the UIKit fork is not served): the string test its screens call.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
