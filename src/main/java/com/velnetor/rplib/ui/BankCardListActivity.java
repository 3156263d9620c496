package com.velnetor.rplib.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BankListModel;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** The banks whose cards can be bound, loaded from the service each time the screen opens. */
public class BankCardListActivity extends BaseActivity {

    public TextView refreshText;
    public ListView listView;
    /**
     * Each successful load replaces this list rather than filling it. The adapter reads the field
     * on every call, so swapping the list and notifying is enough.
     */
    public List<BankListModel.BankVo> bankList = new ArrayList<>();
    public BaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_bank_card_list;
    }

    @Override
    public void initView() {
        refreshText = (TextView) findViewById(R.id.refresh);
        // The refresh link shows only after a successful load that returned no banks.
        refreshText.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return bankList.size();
            }

            @Override
            public BankListModel.BankVo getItem(int position) {
                return bankList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused through convertView, so every field of the row is set on each
                // call, not only when the row is new.
                ViewHolder holder = ViewHolder.get(context, convertView, parent, R.layout.jrmf_rp_item_bank, position);
                ((TextView) holder.getView(R.id.tv_bank_name)).setText(getItem(position).bankname);
                ImageLoadUtil.getInstance().loadImage((ImageView) holder.getView(R.id.iv_bank_icon), getItem(position).logo_url);
                return holder.getConvertView();
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        refreshText.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle extras) {
        loadBankList();
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.refresh) {
            loadBankList();
        }
    }

    /**
     * The loading dialog has this screen as its listener, so cancelling the dialog cancels the
     * request. A failed answer, a network error or an empty answer all keep the list shown before.
     * Only the empty answer shows the refresh link.
     */
    private void loadBankList() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.getBankList(context, userid, thirdToken, new OkHttpModelCallBack<BankListModel>() {
            @Override
            public void onSuccess(BankListModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (!model.isSuccess()) {
                    ToastUtil.showToast(context, model.respmsg);
                } else if (model.bankList == null || model.bankList.isEmpty()) {
                    refreshText.setVisibility(View.VISIBLE);
                } else {
                    refreshText.setVisibility(View.GONE);
                    bankList = model.bankList;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }
}
