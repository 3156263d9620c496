package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.ReceiveHistoryItem;
import com.velnetor.walletlib.http.model.ReceiveHistoryResult;
import com.velnetor.walletlib.http.model.SendHistoryItem;
import com.velnetor.walletlib.http.model.SendHistoryResult;

import java.util.ArrayList;
import java.util.List;

/** 我的红包: the red packets received and sent; a row opens the packet's detail. */
public class MyRpActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** Rows as {envelope id, amount, time, returnMoney}. */
    public final List<String[]> rows = new ArrayList<>();
    /**
     * Only rows is swapped on a reload. The adapter stays the same object.
     */
    public ListViewAdapter<String[]> adapter;
    public TextView inTab, outTab;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_list;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The tab row of the shared list layout is shown only on this screen.
        findViewById(R.id.ll_tabs).setVisibility(View.VISIBLE);
        inTab = (TextView) findViewById(R.id.tv_in);
        outTab = (TextView) findViewById(R.id.tv_out);
        adapter = new ListViewAdapter<String[]>(this, rows, R.layout.jrmf_w_item_trade) {
            @Override
            public void convert(ViewHolder holder, String[] item) {
                ((TextView) holder.getView(R.id.tv_name)).setText(getString(R.string.jrmf_w_rp));
                ((TextView) holder.getView(R.id.tv_amount)).setText(item[1] + "元");
                ((TextView) holder.getView(R.id.tv_time)).setText(item[2]);
            }
        };
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        inTab.setOnClickListener(this);
        outTab.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_my_rp_title));
        // The screen opens on the received tab.
        loadReceived();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_in) {
            loadReceived();
        } else if (id == R.id.tv_out) {
            loadSent();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // row[3] always parses as an int: "0" for received rows, String.valueOf(isReturnMoney) for
        // sent ones.
        String[] row = rows.get(position);
        // Passes the return flag first, then the envelope id.
        RpDetailActivity.start(this, Integer.parseInt(row[3]), row[0]);
    }

    private void loadReceived() {
        HttpManager.getReceiveHistory(context, userId, thirdToken, new OkHttpModelCallBack<ReceiveHistoryResult>() {
            @Override
            public void onSuccess(ReceiveHistoryResult result) {
                // Rows are built separately and swapped in by show(), so a failed load leaves the
                // current rows in place.
                List<String[]> list = new ArrayList<>();
                if (result.isSuccess() && result.receiveHistoryList != null) {
                    for (ReceiveHistoryItem item : result.receiveHistoryList) {
                        // Received rows carry no return flag, and "0" keeps row[3] parseable.
                        list.add(new String[]{item.redEnvelop_id, item.moneyYuan, item.activateTime, "0"});
                    }
                }
                // A success with a null list shows an empty list.
                show(result.isSuccess(), result.respmsg, list);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    private void loadSent() {
        HttpManager.getSendHistory(context, userId, thirdToken, new OkHttpModelCallBack<SendHistoryResult>() {
            @Override
            public void onSuccess(SendHistoryResult result) {
                List<String[]> list = new ArrayList<>();
                if (result.isSuccess() && result.sendHistoryList != null) {
                    for (SendHistoryItem item : result.sendHistoryList) {
                        list.add(new String[]{item.id, item.moneyYuan, item.payTime, String.valueOf(item.isReturnMoney)});
                    }
                }
                show(result.isSuccess(), result.respmsg, list);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * On failure it only toasts and leaves rows unchanged. On success it replaces them, even with
     * an empty list. Whichever load finishes last fills the list.
     */
    private void show(boolean success, String message, List<String[]> list) {
        if (!success) {
            ToastUtil.showToast(context, message);
            return;
        }
        rows.clear();
        rows.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyRpActivity.class));
    }
}
