package com.velnetor.rplib.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.LoadMoreItem;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.RpInfoModel;
import com.velnetor.rplib.http.model.SendRpItemModel;
import com.velnetor.tools.adapter.MulTypeListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.BaseFragment;
import com.velnetor.tools.fragment.DialogDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of MyRpActivity (argument "index": 0 received, 1 sent red packets): a header with the
 * user and the totals, and the packets, a page at a time; the next page loads when the list is
 * scrolled to its end while the footer says more may follow.
 */
public class KeyboardPanel extends BaseFragment implements AbsListView.OnScrollListener {
    /**
     * Rows requested per page. It is sent with pageIndex to both history calls.
     */
    private static final int PAGE_SIZE = 10;

    public int rootViewHeight;
    public String userId;
    private String thirdToken;
    private int index;
    /**
     * Starts at 1, the first page requested.
     */
    public int pageIndex = 1;
    public int maxPage = 1;
    /**
     * One in-flight flag per tab kind. loadPage skips a new request while that kind is still
     * loading.
     */
    public boolean receiveLoading;
    public boolean sendLoading;
    public LoadMoreItem loadMoreItem;
    public List<Object> dataList = new ArrayList<>();
    public BaseAdapter adapter;
    public TextView tvReceiveMoney, tvReceiveCount, tvReceiveLuckCount, tvReceiveNickName;
    public ImageView ivReceiveAvatar;
    public TextView tvSendMoney, tvSendNickName, tvSendCount;
    public ImageView ivSendAvatar;
    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_fragment_history;
    }

    @Override
    public void initView() {
        index = getArguments().getInt("index");
        listView = (ListView) rootView.findViewById(R.id.listView);
        // The header layout and the views kept from it depend on index. Only one tab's header
        // fields get set, and the others stay null.
        View header = View.inflate(fromActivity, index == 0 ? R.layout.jrmf_rp_header_receive_history
                : R.layout.jrmf_rp_header_send_history, null);
        if (index == 0) {
            tvReceiveNickName = (TextView) header.findViewById(R.id.tv_name);
            ivReceiveAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
            tvReceiveMoney = (TextView) header.findViewById(R.id.tv_money);
            tvReceiveCount = (TextView) header.findViewById(R.id.tv_count);
            tvReceiveLuckCount = (TextView) header.findViewById(R.id.tv_luck_count);
        } else {
            tvSendNickName = (TextView) header.findViewById(R.id.tv_name);
            ivSendAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
            tvSendMoney = (TextView) header.findViewById(R.id.tv_money);
            tvSendCount = (TextView) header.findViewById(R.id.tv_count);
        }
        // Added before setAdapter, which older ListView versions require. Passing false keeps the
        // header unselectable.
        listView.addHeaderView(header, null, false);
        adapter = new HistoryAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    @Override
    public void initData(Bundle arguments) {
        userId = arguments.getString("userId");
        thirdToken = arguments.getString("thirdToken");
        // The loading dialog is shown before the first request.
        DialogDisplay.getInstance().dialogLoading(fromActivity, getString(R.string.loading));
        loadPage();
    }

    private void loadPage() {
        if (index == 0 && !receiveLoading) {
            receiveLoading = true;
            HttpManager.getReceiveHistory(fromActivity, userId, thirdToken, pageIndex, PAGE_SIZE, new ReceiveRpHistoryCallBack(this));
        } else if (index == 1 && !sendLoading) {
            sendLoading = true;
            HttpManager.getSendHistory(fromActivity, userId, thirdToken, pageIndex, PAGE_SIZE, new SendRpHistoryCallBack(this));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nothing loads until a first answer sets loadMoreItem. After that, loads happen only
        // while it says more may follow and pageIndex is within maxPage. totalItemCount includes
        // the header row.
        if (loadMoreItem != null && loadMoreItem.hasMore && pageIndex <= maxPage
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }

    /** Rows of received or sent packets, then the footer. */
    private class HistoryAdapter extends MulTypeListViewAdapter<Object> {
        HistoryAdapter() {
            super(fromActivity, dataList);
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled footer rows and packet rows apart.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position) instanceof LoadMoreItem ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (item instanceof LoadMoreItem) {
                ViewHolder holder = ViewHolder.get(fromActivity, convertView, parent, R.layout.jrmf_rp_item_load_more, position);
                // The footer reads "loading" under the same condition that onScroll loads on.
                holder.<TextView>getView(R.id.tv_load_more).setText(((LoadMoreItem) item).hasMore && pageIndex <= maxPage ? getString(R.string.loading) : "没有更多了");
                return holder.getConvertView();
            }
            ViewHolder holder = ViewHolder.get(fromActivity, convertView, parent, R.layout.jrmf_rp_item_rp_detail, position);
            TextView name = holder.getView(R.id.tv_name), time = holder.getView(R.id.tv_time), amount = holder.getView(R.id.tv_amount);
            View best = holder.getView(R.id.tv_best);
            // Anything that is neither a footer nor a received packet is cast as a sent packet, so
            // dataList must hold only these three types.
            if (item instanceof RpInfoModel.RpItemModel) {
                RpInfoModel.RpItemModel received = (RpInfoModel.RpItemModel) item;
                name.setText(received.nickname);
                time.setText(received.activateTime);
                amount.setText(received.moneyYuan + "元");
                // isBLuck 1 shows the best tag. Any other value hides it.
                best.setVisibility(received.isBLuck == 1 ? View.VISIBLE : View.GONE);
            } else {
                SendRpItemModel sent = (SendRpItemModel) item;
                // type 1 labels the row 拼手气红包. Any other type labels it 普通红包.
                name.setText(sent.type == 1 ? "拼手气红包" : "普通红包");
                time.setText(sent.payTime);
                amount.setText(sent.moneyYuan + "元");
                // Sent rows never show the best tag. Hiding it here also clears it on a row
                // recycled from a received packet.
                best.setVisibility(View.GONE);
            }
            return holder.getConvertView();
        }
    }
}
