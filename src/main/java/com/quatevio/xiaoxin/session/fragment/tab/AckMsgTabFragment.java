package com.quatevio.xiaoxin.session.fragment.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.common.ui.viewpager.SlidingTabPagerAdapter;
import com.quatevio.xiaoxin.session.adapter.AckMsgDetailAdapter;
import com.quatevio.xiaoxin.session.model.AckMsgTab;
import com.quatevio.xiaoxin.session.viewholder.AckMsgDetailViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.team.model.TeamMsgAckInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the read-receipt screen: the members of its side (read or unread).
 */
public abstract class AckMsgTabFragment extends TFragment implements TAdapterDelegate {
    /**
     * The pager adapter and tab are handed in from outside.
     */
    protected SlidingTabPagerAdapter state;
    protected AckMsgTab tab;
    /**
     * The same list instance backs the adapter, so refilling it in place is what the list shows.
     */
    private final List<AckMsgDetailAdapter.AckMsgDetailItem> items = new ArrayList<>();
    private AckMsgDetailAdapter adapter;

    public void setState(SlidingTabPagerAdapter state) {
        this.state = state;
    }

    public void attachTabData(AckMsgTab tab) {
        this.tab = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ack_msg_tab_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new AckMsgDetailAdapter(getActivity(), items, this);
        ((ListView) findView(R.id.ack_msg_list)).setAdapter(adapter);
    }

    /**
     * Can arrive before onActivityCreated. The items are kept, and the adapter built later shows
     * them.
     */
    public void setAckInfo(String tid, TeamMsgAckInfo info) {
        items.clear();
        // Only READ takes the ack list. Any other tab, including a null one, gets the unread list.
        for (String account : tab == AckMsgTab.READ ? info.getAckAccountList() : info.getUnAckAccountList()) {
            items.add(new AckMsgDetailAdapter.AckMsgDetailItem(tid, account));
        }
        // Null until onActivityCreated has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return AckMsgDetailViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Rows are display only and cannot be clicked.
        return false;
    }
}
