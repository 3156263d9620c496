package com.velnetor.walletlib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.TradeItem;

/** 交易详情 of a red packet's money coming back (its refund). */
public class TradeDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_trade_detail;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_refund_detail));
        // The key must match the one start() writes; this screen shows a single trade fetched by
        // that id.
        HttpManager.getTradeDetail(context, userId, thirdToken, bundle.getString("rpId"), new OkHttpModelCallBack<TradeItem>() {
            @Override
            public void onSuccess(TradeItem trade) {
                // A reply that arrives but is not a success shows the server's respmsg and leaves
                // every field as laid out.
                if (!trade.isSuccess()) {
                    ToastUtil.showToast(context, trade.respmsg);
                    return;
                }
                ((TextView) findViewById(R.id.tv_tradeType)).setText(trade.tradeName);
                ((TextView) findViewById(R.id.tv_tradeMoney)).setText(trade.moneyYuan);
                ((TextView) findViewById(R.id.tv_tradeState)).setText(trade.status == 0 ? R.string.jrmf_w_trade_done : R.string.jrmf_w_trade_processing);
                ((TextView) findViewById(R.id.tv_tradeTime)).setText(trade.opTime);
                ((TextView) findViewById(R.id.tv_tradeNo)).setText(trade.orderNo);
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showToast(context, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered in initListener, so other ids never reach here.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Callers pass the id that initData sends to getTradeDetail.
     */
    public static void start(Context context, String rpId) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra("rpId", rpId);
        context.startActivity(intent);
    }
}
