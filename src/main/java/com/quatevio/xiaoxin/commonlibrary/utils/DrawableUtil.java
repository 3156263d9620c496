/*
 * Builds drawables that switch images by pressed and enabled state.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 对Drawable操作的工具方法
 */
public final class DrawableUtil {

    /**
     * 创建一个StateListDrawable,用于处理pressed,unable和default等情况
     */
    public static StateListDrawable createStateListDrawable(Drawable normal, Drawable pressed) {
        // StateListDrawable uses the first state set that matches, so the order matters. Enabled
        // and pressed shows pressed, enabled alone shows normal, and the empty set catches
        // everything else, including a disabled view.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // pressed
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        //  unPress
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        // default
        stateListDrawable.addState(new int[] {}, normal);

        return stateListDrawable;
    }
}
