package com.quatevio.xiaoxin.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.adapter.MainTabPagerAdapter;
import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * The main screen's content: the tabs of MainTab over a pager.
 */
public class HomeFragment extends TFragment {

    public HomeFragment() {
        // Fixes the host container before the fragment is added.
        setContainerId(R.id.main_fragment_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_home_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewPager pager = findView(R.id.main_tab_pager);
        TabLayout tabs = findView(R.id.main_tabs);
        MainTabPagerAdapter adapter = new MainTabPagerAdapter(getChildFragmentManager(), getActivity(), pager);
        // Keeps getCacheCount pages alive on each side, so swiping back to a tab does not rebuild
        // it.
        pager.setOffscreenPageLimit(adapter.getCacheCount());
        pager.setAdapter(adapter);
        // The tabs take their titles from the adapter and follow the pager.
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((MainActivity) getActivity()).changeActionView(position);
            }
        });
    }

    /**
     * The tabs consume no back press: the main screen then goes to the background.
     */
    public boolean onBackPressed() {
        return false;
    }
}
