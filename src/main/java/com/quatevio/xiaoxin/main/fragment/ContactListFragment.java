package com.quatevio.xiaoxin.main.fragment;

import android.content.Context;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.business.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.quatevio.xiaoxin.main.activity.SystemMessageActivity;

import java.util.Collections;
import java.util.List;

/**
 * The contacts tab.
 */
public class ContactListFragment extends MainTabFragment {

    @Override
    protected void onInit() {
        ContactsFragment contacts = new ContactsFragment();
        contacts.setContactsCustomization(new ContactsCustomization() {
            @Override
            public List<Integer> onGetFuncItems() {
                // One extra entry above the contacts. Clicking it opens the verify list whatever
                // titleId is passed.
                return Collections.singletonList(R.string.verify_reminder);
            }

            @Override
            public void onFuncItemClick(Context context, int titleId) {
                SystemMessageActivity.start(context);
            }
        });
        // commitAllowingStateLoss does not throw if init runs after the state was saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tab_fragment_container, contacts)
                .commitAllowingStateLoss();
    }
}
