package com.quatevio.xiaoxin.session.model;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.session.fragment.tab.AckMsgTabFragment;
import com.quatevio.xiaoxin.session.fragment.tab.ReadAckMsgFragment;
import com.quatevio.xiaoxin.session.fragment.tab.UnreadAckMsgFragment;

/**
 * The read-receipt screen's tabs.
 */
public enum AckMsgTab {
    /**
     * tabIndex is the tab's position: UNREAD is 0 and READ is 1.
     */
    UNREAD(0, UnreadAckMsgFragment.class, R.string.ack_msg_unread),
    READ(1, ReadAckMsgFragment.class, R.string.ack_msg_read);

    public final int tabIndex;
    public final Class<? extends AckMsgTabFragment> clazz;
    public final int resId;

    AckMsgTab(int tabIndex, Class<? extends AckMsgTabFragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
    }

    /**
     * Returns null for an index with no tab, such as 2; callers must check.
     */
    public static AckMsgTab fromTabIndex(int tabIndex) {
        for (AckMsgTab tab : values()) {
            if (tab.tabIndex == tabIndex) {
                return tab;
            }
        }
        return null;
    }
}
