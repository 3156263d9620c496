package com.velnetor.rplib.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span drawn without the link underline (its colour comes from a separate span). */
public abstract class NoUnderClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super is skipped, so ClickableSpan's link colour is not applied either. Only the
        // underline is turned off.
        ds.setUnderlineText(false);
    }
}
