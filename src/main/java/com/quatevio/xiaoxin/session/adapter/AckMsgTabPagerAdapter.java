/*
 * Pager adapter that builds one fragment for each AckMsgTab value, indexed by that tab's tabIndex.
 * Page count and cache count both equal the number of tab values. Titles come from each tab's
 * string resource.
 */
package com.quatevio.xiaoxin.session.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.quatevio.xiaoxin.common.ui.viewpager.SlidingTabPagerAdapter;
import com.quatevio.xiaoxin.session.fragment.tab.AckMsgTabFragment;
import com.quatevio.xiaoxin.session.model.AckMsgTab;

import java.util.List;

/**
 * 已读未读消息发送从fragment的适配器
 */
public class AckMsgTabPagerAdapter extends SlidingTabPagerAdapter {

    public AckMsgTabPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager) {
        super(fm, AckMsgTab.values().length, context.getApplicationContext(), viewPager);

        // For each tab, reuse a fragment the FragmentManager already holds, for example one
        // restored after recreation, before creating a new one. This keeps two copies of a tab
        // from existing.
        for (AckMsgTab tab : AckMsgTab.values()) {

            // attempt to find existing fragment
            AckMsgTabFragment fragment = null;
            try {
                List<Fragment> fragmentList = fm.getFragments();
                if (fragmentList != null) {
                    for (Fragment f : fragmentList) {
                        // Exact class equality, so a subclass of tab.clazz is not reused.
                        if (f.getClass() == tab.clazz) {
                            fragment = (AckMsgTabFragment) f;
                            break;
                        }
                    }
                }

                if (fragment == null) {
                    fragment = tab.clazz.newInstance();
                }

                // Both reused and new fragments are rebound here, so a restored fragment gets this
                // adapter and its tab data again.
                fragment.setState(this);
                fragment.attachTabData(tab);
                fragments[tab.tabIndex] = fragment;
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public int getCacheCount() {
        return AckMsgTab.values().length;
    }

    @Override
    public CharSequence getPageTitle(int idx) {
        // An index with no matching tab, or a tab whose resId is 0, yields an empty title instead
        // of a resource lookup.
        int resId = 0;
        AckMsgTab tab = AckMsgTab.fromTabIndex(idx);
        if (tab != null) {
            resId = tab.resId;
        }

        return resId != 0 ? context.getText(resId) : "";
    }
}
