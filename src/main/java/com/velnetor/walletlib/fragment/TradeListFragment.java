package com.velnetor.walletlib.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.BaseFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.TradeDetailPage;
import com.velnetor.walletlib.http.model.TradeItemDetail;

import java.util.ArrayList;
import java.util.List;

/** One tab of the trade history: all (0), income (1) or spending (2), of the normal or frozen account. */
public class TradeListFragment extends BaseFragment {

    private final List<TradeItemDetail> items = new ArrayList<>();
    private String userId, thirdToken;
    private int type, freeze;
    private TextView emptyView;
    private ListViewAdapter<TradeItemDetail> adapter;

    /**
     * The values go into the arguments Bundle so they survive re-creation of the fragment;
     * initData reads them back.
     */
    public static TradeListFragment newInstance(String userId, String thirdToken, int type, int freeze) {
        TradeListFragment fragment = new TradeListFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("thirdToken", thirdToken);
        args.putInt("type", type);
        args.putInt("freeze", freeze);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_fragment_trade_list;
    }

    @Override
    public void initView() {
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        adapter = new ListViewAdapter<TradeItemDetail>(fromActivity, items, R.layout.jrmf_w_item_trade) {
            // transferType 0 shows "+" and any other value "-"; status 0 shows no state and any
            // other value shows the processing label.
            @Override
            public void convert(ViewHolder holder, TradeItemDetail item) {
                ((TextView) holder.getView(R.id.tv_name)).setText(item.tradeName);
                ((TextView) holder.getView(R.id.tv_time)).setText(item.opTime);
                ((TextView) holder.getView(R.id.tv_amount)).setText((item.transferType == 0 ? "+" : "-") + item.moneyYuan);
                ((TextView) holder.getView(R.id.tv_state)).setText(item.status == 0 ? "" : getString(R.string.jrmf_w_trade_processing));
            }
        };
        ((ListView) rootView.findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    public void initData(Bundle args) {
        userId = args.getString("userId");
        thirdToken = args.getString("thirdToken");
        type = args.getInt("type");
        freeze = args.getInt("freeze");
        load(fromActivity);
    }

    /** Shows the given tab (0 all, 1 income, 2 spending) of the normal (0) or frozen (1) account. */
    public void refresh(Activity activity, int type, int freeze) {
        // userId and thirdToken stay as initData set them; only the tab and the account change.
        this.type = type;
        this.freeze = freeze;
        load(activity);
    }

    private void load(final Activity activity) {
        // Always asks for page 1, and the results replace the list instead of being added to it.
        HttpManager.getTradeHistory(activity, userId, thirdToken, type, freeze, 1, new OkHttpModelCallBack<TradeDetailPage>() {
            @Override
            public void onSuccess(TradeDetailPage page) {
                if (page == null || !page.isSuccess()) {
                    // A null page means there was no usable answer; otherwise the service's
                    // respmsg is shown.
                    ToastUtil.showToast(activity, page == null ? activity.getString(R.string.jrmf_w_net_error_l) : page.respmsg);
                    return;
                }
                items.clear();
                if (page.details != null) {
                    items.addAll(page.details);
                }
                // The views may not exist yet; items still fill the shared list, which the adapter
                // shows once it is created.
                if (emptyView != null) {
                    adapter.notifyDataSetChanged();
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        });
    }
}
