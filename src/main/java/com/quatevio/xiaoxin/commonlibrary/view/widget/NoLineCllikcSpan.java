package com.quatevio.xiaoxin.commonlibrary.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn without the link underline; its colour comes from the other spans.
 */
public abstract class NoLineCllikcSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the link colour is not applied either, and only the underline is
        // turned off.
        ds.setUnderlineText(false);
    }
}
