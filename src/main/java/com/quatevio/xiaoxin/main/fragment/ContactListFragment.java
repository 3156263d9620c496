package com.quatevio.xiaoxin.main.fragment;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.business.contact.ContactsFragment;

/**
 * The contacts tab.
 */
public class ContactListFragment extends MainTabFragment {

    @Override
    protected void onInit() {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_fragment_container, new ContactsFragment())
                .commitAllowingStateLoss();
    }
}
