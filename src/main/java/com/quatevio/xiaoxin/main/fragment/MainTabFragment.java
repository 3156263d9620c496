package com.quatevio.xiaoxin.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.common.ui.viewpager.SlidingTabPagerAdapter;
import com.quatevio.xiaoxin.main.model.MainTab;
import com.netease.nim.uikit.common.fragment.TFragment;

/**
 * One page of the main screen; the subclass puts its content into the tab's container.
 */
public abstract class MainTabFragment extends TFragment {

    /**
     * Set through setState; kept for subclasses.
     */
    protected SlidingTabPagerAdapter state;

    protected MainTab tabData;

    public void setState(SlidingTabPagerAdapter state) {
        this.state = state;
    }

    public void attachTabData(MainTab tabData) {
        this.tabData = tabData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Subclasses may return their own layout instead.
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onInit runs only once the activity exists, so subclasses can use getActivity() and child
        // fragments there, whatever layout onCreateView returned.
        onInit();
    }

    /**
     * Fills the container R.id.tab_fragment_container.
     */
    protected abstract void onInit();
}
