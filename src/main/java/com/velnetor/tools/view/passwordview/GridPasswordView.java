package com.velnetor.tools.view.passwordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.wrapper.BaseTextWatcher;

/** The 6-digit pay password field: the listener hears every change and the finished password. */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int LENGTH = 6;
    private final EditText editText;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // The length filter caps input at 6, so onInputFinish fires on every change that leaves
        // exactly 6 digits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setLetterSpacing(1f);
        setPasswordVisibility(false);
        editText.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported later.
                if (listener == null) {
                    return;
                }
                String password = s.toString();
                // clearPassword also lands here and reports an empty string.
                listener.onTextChanged(password);
                if (password.length() == LENGTH) {
                    listener.onInputFinish(password);
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return editText.getText().toString();
    }

    public void clearPassword() {
        editText.setText("");
    }

    public EditText getEditText() {
        return editText;
    }

    public void setPasswordVisibility(boolean visible) {
        // Both cases use the number keyboard; the password variation masks the digits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER
                | (visible ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD));
    }

    public void forceInputViewGetFocus() {
        KeyboardUtil.popInputMethod(editText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // FrameLayout does not pass its enabled state to its children, so the inner field is set
        // too.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }
}
