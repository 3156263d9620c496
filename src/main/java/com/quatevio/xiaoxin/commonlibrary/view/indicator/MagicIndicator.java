package com.quatevio.xiaoxin.commonlibrary.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.buildins.commonnavigator.CommonNavigator;

/**
 * A tab strip over a ViewPager: shows its navigator and hands it the pager's page events.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Only one navigator is shown at a time, so the previous one is removed first.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The navigator's adapter must be set before this call, because build() reads it.
        navigator.build();
    }

    /**
     * Scroll progress is ignored, so tabs change only in onPageSelected.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Page events that arrive before setNavigator are dropped.
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
