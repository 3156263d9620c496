/*
 * Shows the supported banks fetched from the server and passes the tapped bank to
 * AddAccountActivity. initData starts the request, then creates the empty list and its adapter.
 * The success callback appends the returned cards into that same list and notifies the adapter, so
 * both must exist by the time the callback runs. Tapping a row looks up AddAccountActivity through
 * CusActivityManager, calls onBankSelected if it is found, and finishes either way.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BankCardListModel;
import com.velnetor.ewalletlib.http.model.BankLimitInfo;
import com.velnetor.tools.adapter.ListViewAdapter;
import com.velnetor.tools.adapter.ViewHolder;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 支持银行列表
 */

public class SupportBankCardActivity extends BaseActivity {

    public ListView bankListView;

    /**
     * Backing list shared with bankCardAdapter. loadBankCards adds to this instance in place
     * rather than replacing it, so the adapter keeps seeing the same list.
     */
    public List<BankLimitInfo> cardList;
    public BankCardAdapter bankCardAdapter;

    public static void start(Activity from) {
        Intent intent = new Intent(from, SupportBankCardActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_support_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("银行卡列表");
        // The request is asynchronous, and its callback uses cardList and bankCardAdapter, which
        // the next lines create.
        loadBankCards();
        cardList = new ArrayList<>();
        bankCardAdapter = new BankCardAdapter(context, cardList, R.layout.jrmf_e_item_bank_cark_list);
        bankListView.setAdapter(bankCardAdapter);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a null adapter the tap does nothing and the screen stays open.
                if (bankCardAdapter != null) {
                    BankLimitInfo bankInfo = bankCardAdapter.getItem(position);
                    AddAccountActivity addAccountActivity = CusActivityManager.getInstance().findActivity(AddAccountActivity.class);
                    if(addAccountActivity!=null){
                        addAccountActivity.onBankSelected(bankInfo);
                    }
                    // Finishes even when no AddAccountActivity was found; the selection then goes
                    // nowhere.
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        bankListView = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Shows a loading dialog, then requests the card list with userId and thirdToken. Both
     * callbacks close the dialog first.
     */
    private void loadBankCards() {
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        HttpManager.getBankCardList(context, userId, thirdToken, new OkHttpModelCallBack<BankCardListModel>() {
            @Override
            public void onSuccess(BankCardListModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else if (model.cardList != null && model.cardList.size() > 0) {
                    cardList.addAll(model.cardList);
                    bankCardAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }
        });
    }

    /**
     *  银行卡列表Adapter
     */
    class BankCardAdapter extends ListViewAdapter<BankLimitInfo>{
        public BankCardAdapter(Context mContext, List<BankLimitInfo> mDatas, int resId) {
            super(mContext, mDatas, resId);
        }

        /**
         * Binds one bank row; with no logo URL the image view and its tag are cleared.
         */
        @Override
        public void convert(ViewHolder holder, BankLimitInfo entity) {
            ImageView logoView = (ImageView) holder.getView(R.id.iv_bankCardLogo);
            TextView cardName = (TextView) holder.getView(R.id.tv_cardName);
            // The else branch matters because ListView reuses row views: without clearing, a bank
            // with no logo would show the previous row's image.
            if(StringUtil.isNotEmpty(entity.bankLogo)){
                logoView.setTag(entity.bankLogo);
                ImageLoadUtil.getInstance().loadImage(logoView, entity.bankLogo);
            } else {
                logoView.setTag(null);
                logoView.setImageDrawable(null);
            }
            cardName.setText(entity.bankName);
        }
    }
}
