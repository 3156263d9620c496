package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BankAccountListResult;
import com.velnetor.walletlib.http.model.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

/** 我的银行卡: the bound cards, and a row to add one (reloaded on every return). */
public class BankSettingActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    public final List<BankCardInfo> cards = new ArrayList<>();
    public ListViewAdapter<BankCardInfo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_list;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.jrmf_w_my_bank_title));
        // The list layout is shared. Of the screens here, only this one shows the add-card row.
        findViewById(R.id.ll_add_card).setVisibility(View.VISIBLE);
        adapter = new ListViewAdapter<BankCardInfo>(this, cards, R.layout.jrmf_w_item_bank) {
            @Override
            public void convert(ViewHolder holder, BankCardInfo item) {
                ((TextView) holder.getView(R.id.tv_cardName)).setText(
                        String.format(getString(R.string.jrmf_w_cardname_card_des), item.bankName, item.bankCardNoDesc));
            }
        };
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        findViewById(R.id.ll_add_card).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart with no loading dialog. onDestroy still cancels a pending load.
        HttpManager.getBankCardList(context, userId, thirdToken, new OkHttpModelCallBack<BankAccountListResult>() {
            @Override
            public void onSuccess(BankAccountListResult result) {
                if (result.isSuccess()) {
                    // Cleared only on success, so a failed reload keeps the cards already shown. A
                    // null accountList shows as empty.
                    cards.clear();
                    if (result.accountList != null) {
                        cards.addAll(result.accountList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(context, result.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_add_card) {
            AddCardFirstActivity.start(this);
        }
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankSettingActivity.class));
    }
}
