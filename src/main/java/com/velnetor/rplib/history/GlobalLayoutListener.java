/*
 * A one-shot layout listener that stores the panel's root view height after its first layout pass.
 */
package com.velnetor.rplib.history;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The panel's rootView must be set before layout fires, and its rootViewHeight is written
     * here.
     */
    public final KeyboardPanel panel;

    public GlobalLayoutListener(KeyboardPanel panel){
        this.panel = panel;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Record the root view height once, then stop listening
        panel.rootViewHeight = panel.rootView.getHeight();
        // Newer API levels use removeOnGlobalLayoutListener, and older ones use the older method
        // name.
        if (Build.VERSION.SDK_INT > 16) {
            panel.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            panel.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
