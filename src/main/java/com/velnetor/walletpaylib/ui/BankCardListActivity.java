/*
 * Shows the banks that can be added, read only: initData requests the list through
 * HttpManager.getBankList, and a good reply is stored in bankList, which the inner adapter reads
 * for its count and rows. A refresh text starts hidden, appears when the server returns no banks,
 * and reloads the list when tapped. Back closes the screen, and tapping a row does nothing.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.BankModel;
import com.velnetor.tools.view.TitleBar;

import java.util.List;

public class BankCardListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public TitleBar titleBar;
    public ListView listView;

    /**
     * Null until the first non-empty reply; the adapter reports zero rows while it is null.
     */
    public List<BankModel.BankVo> bankList;

    public MyAdapter adapter;

    public TextView refreshText;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_bank_card_list;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        refreshText = (TextView) findViewById(R.id.refresh);
        // Hidden at first, so it only shows after an empty reply.
        refreshText.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.recyclerview);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list only shows which banks are supported
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBankList();
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.setTitle("银行卡列表");
        loadBankList();
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankCardListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Each call shows the loading dialog, and both callbacks close it. An empty or null list keeps
     * the old bankList and only shows the refresh text; a non-success reply or a failure only
     * shows a toast and leaves the refresh text as it was.
     */
    private void loadBankList() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
        HttpManager.getBankList(context, new OkHttpModelCallBack<BankModel>() {
            @Override
            public void onSuccess(BankModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    if (model.bankList != null && model.bankList.size() > 0) {
                        refreshText.setVisibility(View.GONE);
                        // The list is replaced by reference, then notifyDataSetChanged makes the
                        // ListView ask the adapter again.
                        bankList = model.bankList;
                        adapter.notifyDataSetChanged();
                    }else {
                        refreshText.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, error);
            }
        });
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows while bankList is null, so getItem and getView are not asked for rows
            // before data arrives.
            return bankList != null ? bankList.size() : 0;
        }

        @Override
        public BankModel.BankVo getItem(int position) {
            return bankList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BankModel.BankVo bankModel = bankList.get(position);
            MyViewHolder holder = null;
            // A fresh row inflates the item layout and keeps its two views in a MyViewHolder on
            // the tag; a recycled row reuses that holder, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(BankCardListActivity.this).inflate(R.layout.jrmf_wp_adapter_banklist_item,parent,false);
                holder = new MyViewHolder();
                holder.iv_bank_icon = (ImageView) convertView.findViewById(R.id.iv_bank_icon);
                holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            holder.tv_bank_name.setText(bankModel.bankname);
            // The logo is loaded from bankModel.logo_url into the icon on every bind, recycled
            // rows included.
            ImageLoadUtil.getInstance().loadImage(holder.iv_bank_icon,bankModel.logo_url);
            return convertView;
        }

        class MyViewHolder{
            public ImageView iv_bank_icon;
            public TextView tv_bank_name;
        }
    }
}
