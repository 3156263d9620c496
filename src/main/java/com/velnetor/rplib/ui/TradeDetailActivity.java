/*
 * Shows one trade record fetched from the server by its rpId. initView binds the text views,
 * initData starts the request, and the success callback fills the views from the returned model.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.TradeRecordModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

/**
 *  描述: 交易详情
 */
public class TradeDetailActivity extends BaseActivity {

    public TextView tradeMoneyText;
    public TextView tradeTypeText;
    public TextView tradeTimeText;
    public TextView tradeNoText;
    public TextView tradeStateText;
    public TextView transferTypeText;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_trade_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The request runs only when savedInstanceState is non-null, and rpId is taken from that
        // bundle.
        if (savedInstanceState != null) {
            String rpId = savedInstanceState.getString("rpId");
            loadTradeDetail(rpId);
        }
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
    }

    @Override
    public void initView() {
        // initListener sets the back click on actionBarView, so it needs this assignment to have
        // run first.
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        tradeMoneyText = (TextView) findViewById(R.id.tv_tradeMoney);
        tradeStateText = (TextView) findViewById(R.id.tv_tradeState);
        tradeTypeText = (TextView) findViewById(R.id.tv_tradeType);
        tradeTimeText = (TextView) findViewById(R.id.tv_tradeTime);
        tradeNoText = (TextView) findViewById(R.id.tv_tradeNo);
        transferTypeText = (TextView) findViewById(R.id.tv_transferType);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * rpId is placed in the extras under the key "rpId".
     */
    public static void start(Context context, String rpId) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("rpId", rpId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void loadTradeDetail(String rpId) {
        // The loading dialog stays open until a callback closes it, whether the request fails or
        // succeeds.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.queryRedEnvelope(context, userid, thirdToken, rpId, new OkHttpModelCallBack<TradeRecordModel>() {

            @Override

            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }

            @Override

            public void onSuccess(TradeRecordModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuccess()) {
                    tradeStateText.setText(model.tradeName);
                    // The trade type is set to the fixed income label, and the amount below always
                    // gets a "+" prefix.
                    tradeTypeText.setText("收入");
                    // When both the bank name and card number are non-empty, they are shown as the
                    // bank name followed by StringUtil.getAfterFour of the card number in
                    // parentheses.
                    if (StringUtil.isNotEmpty(model.bankName) && StringUtil.isNotEmpty(model.bankCardNo)) {
                        transferTypeText.setText(model.bankName + "(" + StringUtil.getAfterFour(model.bankCardNo) + ")");
                    } else {
                        // If either bank field is empty, the payment type description is shown
                        // instead.
                        transferTypeText.setText(model.payTypeDesc);
                    }
                    tradeMoneyText.setText("+" + model.moneyYuan);

                    tradeMoneyText.setTextColor(getResources().getColor(R.color.jrmf_rp_title_bar));
                    tradeTimeText.setText(model.opTime);
                    tradeNoText.setText(model.orderNo);

                } else {
                    // When the server reports failure, its respmsg is shown and the views keep
                    // their layout defaults.
                    ToastUtil.showToast(context, model.respmsg);
                }
            }
        });
    }

}
