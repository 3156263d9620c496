package com.quatevio.xiaoxin.commonlibrary.utils.blankj;

import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;

/**
 * Short toasts whose text takes the colour last set.
 */
public final class ToastUtil {

    /**
     * -1 (0xFFFFFFFF) marks that no colour is set. While it holds, the toast keeps its default
     * text colour.
     */
    private static int messageColor = -1;

    public static void setMessageColor(@ColorInt int color) {
        messageColor = color;
    }

    public static void info(String message) {
        Toast toast = Toast.makeText(CoreApplication.mContext, message, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // getView() may return null, and the layout may have no android.R.id.message. In either
        // case the default colour stays.
        TextView textView = view == null ? null : (TextView) view.findViewById(android.R.id.message);
        if (textView != null && messageColor != -1) {
            textView.setTextColor(messageColor);
        }
        toast.show();
    }
}
