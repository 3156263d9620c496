package com.velnetor.tools.utils;

import android.text.Editable;
import android.widget.EditText;

import com.velnetor.tools.wrapper.BaseTextWatcher;

/** Removes what the pattern matches from the field as it is typed (by default all but Chinese). */
public class LimitInputTextWatcher extends BaseTextWatcher {

    private final EditText editText;
    private final String regex;

    public LimitInputTextWatcher(EditText editText) {
        // Keeps only U+4E00 to U+9FA5, so digits, letters, spaces and punctuation are removed.
        this(editText, "[^\\u4E00-\\u9FA5]");
    }

    public LimitInputTextWatcher(EditText editText, String regex) {
        this.editText = editText;
        this.regex = regex;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll(regex, "");
        if (!kept.equals(text)) {
            // setText runs this watcher again, but the second pass finds nothing to remove, so the
            // loop stops.
            editText.setText(kept);
            // The cursor goes to the end, even when the edit was in the middle.
            editText.setSelection(kept.length());
        }
    }
}
