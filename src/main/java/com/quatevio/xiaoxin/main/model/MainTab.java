package com.quatevio.xiaoxin.main.model;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.main.fragment.ContactListFragment;
import com.quatevio.xiaoxin.main.fragment.MainTabFragment;
import com.quatevio.xiaoxin.main.fragment.MineFragment;
import com.quatevio.xiaoxin.main.fragment.SessionListFragment;

/**
 * The tabs of the main screen: recent sessions, contacts and the user's own page.
 */
public enum MainTab {
    /**
     * tabIndex is the tab's position and must stay unique; fromTabIndex looks tabs up by it, not
     * by ordinal.
     */
    RECENT_CONTACTS(0, R.string.main_tab_session, SessionListFragment.class),
    CONTACT(1, R.string.main_tab_contact, ContactListFragment.class),
    MINE(2, R.string.main_tab_mine, MineFragment.class);

    public final int tabIndex;

    public final int resId;

    public final Class<? extends MainTabFragment> clazz;

    MainTab(int tabIndex, int resId, Class<? extends MainTabFragment> clazz) {
        this.tabIndex = tabIndex;
        this.resId = resId;
        this.clazz = clazz;
    }

    /**
     * Returns null for an index no tab has, so callers must check the result.
     */
    public static MainTab fromTabIndex(int tabIndex) {
        for (MainTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
