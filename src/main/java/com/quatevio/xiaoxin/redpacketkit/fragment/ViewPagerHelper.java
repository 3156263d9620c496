/*
 * Forwards a ViewPager's page-change events to a MagicIndicator so the indicator follows swipes
 * and page selection.
 */
package com.quatevio.xiaoxin.redpacketkit.fragment;

import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.commonlibrary.view.indicator.MagicIndicator;

public class ViewPagerHelper {

    /**
     * Adds a listener rather than replacing any, and passes each callback's arguments through
     * unchanged.
     */
    public static void bindIndicator(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
