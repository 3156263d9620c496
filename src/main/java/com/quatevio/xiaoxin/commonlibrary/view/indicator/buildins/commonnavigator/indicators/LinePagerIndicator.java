package com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.UIUtil;
import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line at the bottom under the selected tab, as wide as the tab (mode 0, MODE_MATCH_EDGE).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private int index;
    /**
     * This is kept at 1 or more, so onDraw never divides by zero.
     */
    private int count = 1;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used. Passing none keeps the current paint colour.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageSelected(int index, int totalCount) {
        this.index = index;
        // With no tabs, one full-width line is drawn at index 0.
        this.count = Math.max(1, totalCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each tab gets an equal share: 3 tabs on 300 px give 100 px each, so index 1 spans 100 to
        // 200.
        float width = getWidth() / (float) count;
        // The line is 3 dp high and sits on the view's bottom edge.
        float height = UIUtil.dip2px(getContext(), 3);
        canvas.drawRect(index * width, getHeight() - height, (index + 1) * width, getHeight(), paint);
    }
}
