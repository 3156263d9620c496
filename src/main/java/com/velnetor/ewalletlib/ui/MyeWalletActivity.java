/*
 * Shows the wallet home screen: the balance, the bound card count and an optional frozen amount,
 * with rows leading to withdrawal, account info, bank cards, trade history and security settings.
 * Every onStart calls loadWallet, which fetches the figures through HttpManager.getMicroBaseInfo,
 * so the values refresh whenever the user comes back from a child screen. The loading dialog
 * opened in initData is closed by both the failure and the success callback. A successful response
 * also caches isHasPwd, mobileNo and freezeExist in SPManager, and PhoneVerificationActivity later
 * reads the cached "mobileNo" back.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.WalletBalanceModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;

/**
 * @describe 我的钱包
 */

public class MyeWalletActivity extends BaseActivity {
    private TitleBar titleBarView;
    /**
     * freezeLayout gets no click listener; loadWallet only shows or hides it, together with
     * freezeText.
     */
    private LinearLayout rechargeLayout, depositLayout, freezeLayout;
    private RelativeLayout accountInfoLayout, bankLayout, tradeDetailLayout, secureSettingLayout;
    private TextView cardNumText, changeText, freezeText;

    /**
     * Puts the user id and token into the extras under the keys "userId" and "thirdToken", the
     * names BaseActivity's userId and thirdToken fields share.
     */
    public static void start(Activity context, String userID, String mThirdToken) {
        Intent intent = new Intent(context, MyeWalletActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userID);
        bundle.putString("thirdToken", mThirdToken);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Public entry for reloading; it just repeats the onStart fetch.
     */
    public void refresh() {
        loadWallet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_my_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBarView.setTitle(getString(R.string.my_wallet_title));
        DialogDisplay.getInstance().dialogLoading(context, "加载中...", MyeWalletActivity.this);
    }


    @Override
    public void initListener() {
        titleBarView.getIvBack().setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        accountInfoLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        tradeDetailLayout.setOnClickListener(this);
        secureSettingLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBarView = (TitleBar) findViewById(R.id.titleBar);
        rechargeLayout = (LinearLayout) findViewById(R.id.ll_wallet_recharge);
        depositLayout = (LinearLayout) findViewById(R.id.ll_getDeposit);
        freezeLayout = (LinearLayout) findViewById(R.id.ll_my_freeze);
        accountInfoLayout = (RelativeLayout) findViewById(R.id.rl_accountInfo);
        bankLayout = (RelativeLayout) findViewById(R.id.rl_mybank);
        tradeDetailLayout = (RelativeLayout) findViewById(R.id.rl_tradeDetail);
        secureSettingLayout = (RelativeLayout) findViewById(R.id.rl_secureSetting);
        cardNumText = (TextView) findViewById(R.id.tv_cardNum);
        changeText = (TextView) findViewById(R.id.tv_change);
        freezeText = (TextView) findViewById(R.id.tv_freeze);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_wallet_recharge) {
            ToastUtil.showLongToast(MyeWalletActivity.this, getString(R.string.feature_is_not_yet_available));//暂不支持充值
        } else if (id == R.id.ll_getDeposit) {
            GetDepositActivity.start(MyeWalletActivity.this);
        } else if (id == R.id.rl_accountInfo) {
            AccountInfoActivity.start(MyeWalletActivity.this);
        } else if (id == R.id.rl_mybank) {
            BankSettingActivity.launch(MyeWalletActivity.this);
        } else if (id == R.id.rl_tradeDetail) {
            TradeHistoryActivity.start(MyeWalletActivity.this);
        } else if (id == R.id.rl_secureSetting) {
            SecureSettingActivity.start(MyeWalletActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blanks the inherited token once this screen is destroyed.
        thirdToken = "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading here, rather than only once at creation, updates the balance and card count
        // after a withdrawal or bank change made on a screen opened from here.
        refresh();
    }

    private void loadWallet() {
        HttpManager.getMicroBaseInfo(context, userId, thirdToken, new OkHttpModelCallBack<WalletBalanceModel>() {
            @Override
            public void onFail(String msg) {
                // The dialog is closed before any toast in both callbacks, so a failed request
                // does not leave the spinner up.
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(WalletBalanceModel walletBalanceModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (walletBalanceModel == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else {
                    if (walletBalanceModel.isSuccess()) {
                        // isHasTranPwd is stored as an int under the key "isHasPwd".
                        SPManager.getInstance().putInt(context, "isHasPwd", walletBalanceModel.isHasTranPwd);
                        // An empty balance is shown as "¥ 0.00"; otherwise the server string is
                        // prefixed as is, e.g. "12.50" becomes "¥ 12.50".
                        if (StringUtil.isEmpty(walletBalanceModel.balance)) {
                            changeText.setText("¥ 0.00");
                        } else {
                            changeText.setText("¥ " + walletBalanceModel.balance);
                        }

                        // The count gets the suffix 张, e.g. 2 becomes "2张".
                        cardNumText.setText(walletBalanceModel.userCardCount + "张");

                        // The cached number is only overwritten with a non-empty value, so an
                        // empty response keeps the earlier number; the RetrievePsw flow falls back
                        // to this key.
                        if (StringUtil.isNotEmpty(walletBalanceModel.mobileNo)) {
                            SPManager.getInstance().putString(context, "mobileNo", walletBalanceModel.mobileNo);
                        }

                        // The flag is cached and also decides whether the frozen-amount row is
                        // visible.
                        SPManager.getInstance().putBoolean(MyeWalletActivity.this, "freezeExist", walletBalanceModel.freezeExist);
                        if (walletBalanceModel.freezeExist) {
                            freezeLayout.setVisibility(View.VISIBLE);
                            freezeText.setText("¥ " + walletBalanceModel.freezeBlance);
                        } else {
                            freezeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // isSuccess false: the server's respmsg is shown, and the displayed
                        // figures stay as they were.
                        ToastUtil.showToast(context, walletBalanceModel.respmsg);
                    }
                }
            }
        });
    }
}
