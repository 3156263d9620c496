// Stand-in for com.azimolabs.keyboardwatcher.KeyboardWatcher (azimolabs keyboard-watcher, not
// served): watches the activity's content view; when it shrinks by more than a quarter of the
// window, the soft keyboard counts as shown with the difference as its height.
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final View rootView;
    private OnKeyboardToggleListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.findViewById(android.R.id.content);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean nowShown = keyboardHeight > screenHeight / 4;
        if (listener != null && nowShown != shown) {
            if (nowShown) {
                listener.onKeyboardShown(keyboardHeight);
            } else {
                listener.onKeyboardClosed();
            }
        }
        shown = nowShown;
    }
}
