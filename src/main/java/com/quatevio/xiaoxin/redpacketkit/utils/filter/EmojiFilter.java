package com.quatevio.xiaoxin.redpacketkit.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses typed text that holds an emoji (characters outside the basic plane, and the symbol and
 * dingbat blocks), so red packet greetings stay plain text.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // One surrogate (half of a pair above U+FFFF), a character in U+2600 to U+27BF, or
            // U+FE0F rejects the whole inserted chunk. For example, a paste with one emoji is
            // dropped entirely.
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return "";
            }
        }
        // null accepts the input unchanged.
        return null;
    }
}
