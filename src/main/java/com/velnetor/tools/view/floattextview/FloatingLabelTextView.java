package com.velnetor.tools.view.floattextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text field with its label (the layout's android:hint) shown above it once text is entered. */
public class FloatingLabelTextView extends LinearLayout {

    private final TextView label;
    private final EditText editText;

    public FloatingLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's android:hint feeds both the label and the field's own hint.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();
        label = new TextView(context);
        label.setText(hint);
        label.setTextSize(12);
        // INVISIBLE rather than GONE, so the label keeps its height and the field does not shift
        // when the label appears.
        label.setVisibility(INVISIBLE);
        addView(label);
        editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine();
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                focus(hasFocus);
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // setText does not change focus, so the label is updated here for text set while the field
        // is unfocused.
        focus(editText.hasFocus());
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /** Shows the label while the field has focus or text. */
    public void focus(boolean focused) {
        // There is no text watcher, so only focus changes and setText move the label; text typed
        // while focused keeps it visible anyway.
        label.setVisibility(focused || editText.length() > 0 ? VISIBLE : INVISIBLE);
    }
}
