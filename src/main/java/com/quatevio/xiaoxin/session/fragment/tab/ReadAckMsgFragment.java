package com.quatevio.xiaoxin.session.fragment.tab;

/**
 * The read-receipt screen's "read" tab.
 */
public class ReadAckMsgFragment extends AckMsgTabFragment {
}
