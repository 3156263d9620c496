package com.quatevio.xiaoxin.common.ui.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * A pager over a fixed set of tab fragments, filled by the subclass into {@link #fragments}.
 */
public abstract class SlidingTabPagerAdapter extends FragmentPagerAdapter {

    public final Fragment[] fragments;

    public final Context context;

    public final ViewPager pager;

    public SlidingTabPagerAdapter(FragmentManager fm, int count, Context context, ViewPager pager) {
        super(fm);
        // Every slot starts null. The subclass must fill each one before the pager asks for it.
        this.fragments = new Fragment[count];
        this.context = context;
        this.pager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0 to count-1. A slot that is still null is returned as it is.
        return fragments[position];
    }

    /**
     * How many pages the pager keeps alive beside the current one.
     */
    public abstract int getCacheCount();
}
