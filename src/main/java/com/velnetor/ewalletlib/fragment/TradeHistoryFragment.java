package com.velnetor.ewalletlib.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.TradeDetailListModel;
import com.velnetor.ewalletlib.http.model.TradeItemDetail;
import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.BaseFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the trade history (type 0 all, 1 in, 2 out; freeze 1 the frozen trades), a page at a
 * time: the next page loads when the list is scrolled to its end.
 */
public class TradeHistoryFragment extends BaseFragment implements AbsListView.OnScrollListener {
    public String userId, thirdToken;
    public int type, freeze;
    public int page, pageCount;
    public boolean loading;
    /**
     * Each refresh bumps this counter. Responses tagged with an older value are dropped.
     */
    private int generation;
    public ListView listView;
    public final List<TradeItemDetail> trades = new ArrayList<>();
    public TradeAdapter adapter;

    public static TradeHistoryFragment newInstance(String userId, String thirdToken, int type, int freeze) {
        TradeHistoryFragment fragment = new TradeHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", thirdToken);
        bundle.putInt("type", type);
        bundle.putInt("freeze", freeze);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_fragment_trade_history;
    }

    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.listView);
    }

    @Override
    public void initData(Bundle args) {
        userId = args.getString("userId");
        thirdToken = args.getString("thirdToken");
        type = args.getInt("type");
        freeze = args.getInt("freeze");
        adapter = new TradeAdapter(fromActivity, trades);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        refresh(fromActivity, type, freeze);
    }

    /** Loads the first page again, e.g. when the tab is shown or the frozen view is toggled. */
    public void refresh(Activity activity, int type, int freeze) {
        // Before initView there is no list to reset; initData loads the first page later.
        if (listView == null) {
            return;
        }
        this.type = type;
        this.freeze = freeze;
        generation++;
        // page counts the pages already loaded. Setting pageCount to 1 lets the first request
        // through before the server's count is known.
        page = 0;
        pageCount = 1;
        trades.clear();
        adapter.notifyDataSetChanged();
        loadPage(activity);
    }

    private void loadPage(final Activity activity) {
        loading = true;
        // Requested pages start at 1. page only advances once that page arrives, so a failed page
        // is requested again on the next scroll.
        final int next = page + 1;
        final int gen = generation;
        HttpManager.getTradeHistory(activity, userId, thirdToken, type, freeze, next, new OkHttpModelCallBack<TradeDetailListModel>() {
            @Override
            public void onSuccess(TradeDetailListModel model) {
                // A stale answer leaves loading alone, because the newer request still owns it.
                if (gen != generation) {
                    return;
                }
                loading = false;
                // A failed answer keeps page and trades as they were.
                if (model == null || !model.isSuccess()) {
                    ToastUtil.showToast(activity, model == null ? getString(R.string.net_error_l) : model.respmsg);
                    return;
                }
                page = next;
                // For example, with pageCount 3, loading stops once page reaches 3.
                pageCount = model.pageCount;
                if (model.details != null) {
                    trades.addAll(model.details);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                if (gen != generation) {
                    return;
                }
                loading = false;
                ToastUtil.showToast(activity, getString(R.string.net_error_l));
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when idle, when the list is non-empty and scrolled to its last row, and while
        // pages remain.
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && page < pageCount) {
            loadPage(fromActivity);
        }
    }

    static class TradeAdapter extends ListViewAdapter<TradeItemDetail> {
        TradeAdapter(Context context, List<TradeItemDetail> trades) {
            super(context, trades, R.layout.jrmf_e_item_trade);
        }

        @Override
        public void convert(ViewHolder holder, TradeItemDetail trade) {
            ((TextView) holder.getView(R.id.tv_name)).setText(trade.tradeName);
            ((TextView) holder.getView(R.id.tv_time)).setText(trade.opTime);
            ((TextView) holder.getView(R.id.tv_amount)).setText(trade.moneyYuan);
        }
    }
}
