/*
 * Feeds a FragmentPagerAdapter from a caller-supplied list that it keeps by reference, so later
 * changes to that list change what getItem and getCount report.
 */
package com.velnetor.ewalletlib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragmentList;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list gives a null item here and a count of 0 below.
        return (fragmentList != null && fragmentList.size() > 0) ? fragmentList
                .get(position) : null;
    }

    @Override
    public int getCount() {
        return (fragmentList != null && fragmentList.size() > 0) ? fragmentList
                .size() : 0;
    }

}
