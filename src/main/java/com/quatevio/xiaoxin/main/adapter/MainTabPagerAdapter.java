/*
 * Builds one fragment per MainTab value and stores each at its tabIndex in the inherited fragments
 * array. Any fragment of the same class that the FragmentManager already holds, such as one
 * restored after recreation, is reused so no duplicate is created. Each fragment is linked to this
 * adapter and its tab data. Page titles come from each tab's string resource, and the page count
 * and cache count both equal the number of tabs.
 */
package com.quatevio.xiaoxin.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.common.ui.viewpager.SlidingTabPagerAdapter;
import com.quatevio.xiaoxin.main.fragment.MainTabFragment;
import com.quatevio.xiaoxin.main.model.MainTab;

import java.util.List;

public class MainTabPagerAdapter extends SlidingTabPagerAdapter {

    public MainTabPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
        super(fm, MainTab.values().length, context.getApplicationContext(), viewPager);
        for (MainTab tab : MainTab.values()) {
            MainTabFragment f;
            try {
                f = null;
                // Matching uses the exact class, and the first match wins, so two held fragments
                // of one class never fill two slots.
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment.getClass() == tab.clazz) {
                            f = (MainTabFragment) fragment;
                            break;
                        }
                    }
                }
                if (f == null) {
                    // Reflection needs an accessible no-argument constructor; if it fails, the
                    // exception is printed and that tab's slot is left unassigned.
                    f = tab.clazz.newInstance();
                }
                f.setState(this);
                f.attachTabData(tab);
                // Each tabIndex must be a distinct index that fits the array, or a slot is
                // overwritten or an index exception is thrown.
                this.fragments[tab.tabIndex] = f;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int i) {
        MainTab tab = MainTab.fromTabIndex(i);
        // An unknown index or a zero resource id yields an empty title instead of a lookup.
        int resId = (tab != null ? tab.resId : 0);
        return (resId != 0) ? context.getText(resId) : "";
    }

    @Override
    public int getCount() {
        return MainTab.values().length;
    }

    @Override
    public int getCacheCount() {
        // Caching all tabs means every page fragment stays alive while the pager does.
        return MainTab.values().length;
    }

}
