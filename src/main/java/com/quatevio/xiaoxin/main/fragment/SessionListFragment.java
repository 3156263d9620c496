package com.quatevio.xiaoxin.main.fragment;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;

/**
 * The recent sessions tab.
 */
public class SessionListFragment extends MainTabFragment {

    @Override
    protected void onInit() {
        // commitAllowingStateLoss lets the replace go through even after the state was saved,
        // where commit would throw.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_fragment_container, new RecentContactsFragment())
                .commitAllowingStateLoss();
    }
}
