/*
 * Helpers that turn a color resource into a hex string, build rounded solid-color backgrounds and
 * place a drawable on the right of a TextView.
 */
package com.velnetor.tools.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class DrawableUtil {

    public static String changeColor(Context context, int id) {
        int color = context.getResources().getColor(id);
        StringBuffer sb = new StringBuffer();
        // Example: 0xFF3366CC yields 33, 66 and cc, giving 3366cc; alpha is dropped and no # is
        // added, which fits generateDrawable's branch that prepends one.
        sb.append(String.format("%02x", (color & 0xff0000) >> 16));
        sb.append(String.format("%02x", (color & 0xff00) >> 8));
        sb.append(String.format("%02x", color & 0xff));
        return sb.toString();
    }

    public static Drawable generateDrawable(Context context, String color, int dp) {
        GradientDrawable drawable = new GradientDrawable();
        // An empty color falls back to white; text without # gets one prepended, e.g. ff0000
        // becomes #ff0000; Color.parseColor throws IllegalArgumentException on other malformed
        // text.
        if (StringUtil.isEmpty(color)) {
            drawable.setColor(Color.WHITE);
        } else if (color.startsWith("#")) {
            drawable.setColor(Color.parseColor(color));
        } else {
            drawable.setColor(Color.parseColor("#" + color));
        }
        // The corner radius is given in dp and converted to pixels for the device density.
        int pxVaue = ScreenUtil.dp2px(context, dp);
        drawable.setCornerRadius(pxVaue);
        return drawable;
    }

    /**
     * 设置显示在右边的图片
     *
     * @param drawable
     * @param textView
     */
    public static void setDrawableRightWithIntrinsicBounds(Drawable drawable, TextView textView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * 核心代码 public void setCompoundDrawables(Drawable left, Drawable top,
     * Drawable right, Drawable bottom) 该方法可以设置TextView四周的图片位置，上下左右 图片要考虑长宽(Bounds)
     */
    public static void setRightDrawable(Context mContext, TextView mTextView, int id, boolean need) {
        Drawable rank_right = mContext.getResources().getDrawable(id); // 先拿到Drawable设置大小再放入
        // setCompoundDrawables draws nothing unless bounds are set, unlike the WithIntrinsicBounds
        // variant above, which sizes the drawable itself.
        rank_right.setBounds(0, 0, rank_right.getMinimumWidth(), rank_right.getMinimumHeight());
        if (need) {

            mTextView.setCompoundDrawables(null, null, rank_right, null);
        } else {
            // When need is false, all four compound drawables are cleared, not only the right one.
            mTextView.setCompoundDrawables(null, null, null, null);
        }

    }
}
