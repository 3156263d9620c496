package com.quatevio.xiaoxin.session.fragment.tab;

/**
 * The read-receipt screen's "unread" tab.
 */
public class UnreadAckMsgFragment extends AckMsgTabFragment {
}
