/*
 * Screens out fast repeat taps by comparing each tap with one shared timestamp; initLastClickTime
 * clears it so the next tap passes.
 */
package com.velnetor.tools.utils;

/**
 * Describe 是否是快速点击
 */
public class NoDoubleClickUtils {
    // 两次点击按钮之间的点击间隔不能少于800毫秒
    public static final int SPACE_TIME = 800;
    public static long lastClickTime;

    /**
     * 初始化时间
     */
    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * 判断是否是重复点击
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        // Updated on every call, including flagged ones, so taps at 1000, 1700 and 2400 ms are all
        // flagged because each gap is 700 ms.
        lastClickTime = currentTime;
        return isClick2;
    }
}
