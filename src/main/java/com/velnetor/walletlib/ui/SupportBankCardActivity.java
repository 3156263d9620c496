package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BankCardInfo;
import com.velnetor.walletlib.http.model.BankListResult;

import java.util.ArrayList;
import java.util.List;

/** 支持的银行: the banks whose cards can be bound. */
public class SupportBankCardActivity extends BaseActivity {
    public final List<BankCardInfo> banks = new ArrayList<>();
    public ListViewAdapter<BankCardInfo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_list;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        adapter = new ListViewAdapter<BankCardInfo>(this, banks, R.layout.jrmf_w_item_bank) {
            @Override
            public void convert(ViewHolder holder, BankCardInfo item) {
                ((TextView) holder.getView(R.id.tv_cardName)).setText(item.bankName);
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_support_bank_title));
        // Passing this as the listener means cancelling the dialog cancels the request through
        // onCancel.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
        HttpManager.getSupportBankList(context, userId, thirdToken, new OkHttpModelCallBack<BankListResult>() {
            @Override
            public void onSuccess(BankListResult result) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A success with a null bankList falls to the else and toasts respmsg.
                if (result.isSuccess() && result.bankList != null) {
                    // Appended, not replaced. initData runs once per creation, so the list starts
                    // empty.
                    banks.addAll(result.bankList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, result.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SupportBankCardActivity.class));
    }
}
