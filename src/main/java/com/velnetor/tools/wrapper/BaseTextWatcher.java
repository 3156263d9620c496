package com.velnetor.tools.wrapper;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher doing nothing; subclasses override what they need. */
public class BaseTextWatcher implements TextWatcher {

    /**
     * The empty bodies let anonymous watchers, like GridPasswordView's, override only
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
