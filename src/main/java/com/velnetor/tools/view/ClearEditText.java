package com.velnetor.tools.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** A text field whose right-hand drawable (when the layout gives one) clears it when tapped. */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right-hand drawable; with none set, the field behaves as a plain
        // EditText.
        Drawable clear = getCompoundDrawables()[2];
        // Only a finger lifted within the drawable's width inside the right padding clears the
        // field; returning true keeps that tap from moving the cursor.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
