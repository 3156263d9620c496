// Stand-in for NIM UIKit's PinYin (the UIKit fork is not served): pinyin of Chinese names, used to
// sort contacts, through the platform's ICU Han-Latin transliterator.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;
import android.icu.text.Transliterator;

public class PinYin {
    private static Transliterator transliterator;

    public static void init(Context context) {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    /** True when names can be converted. */
    public static boolean validate() {
        return transliterator != null;
    }

    /** The lower-case pinyin of the text, e.g. "张三" gives "zhang san". */
    public static String getPinYin(String text) {
        return transliterator == null ? text : transliterator.transliterate(text);
    }
}
