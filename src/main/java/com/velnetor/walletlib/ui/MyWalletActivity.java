/*
 * Shows the wallet home screen and routes its menu rows to the recharge, withdrawal, account, bank
 * card, trade history, security and red-packet screens. Each onStart asks the server for wallet
 * info, unless a request is already in flight. A successful reply fills in the balance, card count
 * and frozen amount, and stores several flags through SPManager. Withdrawal depends on that reply:
 * it chooses among three screens using values saved from the last successful response. If no such
 * response exists yet, it shows a toast and retries the load instead.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.WalletInfo;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {
    public TitleBar titleBarView;
    public LinearLayout rechargeLayout;
    public LinearLayout depositLayout;
    public LinearLayout freezeLayout;
    public RelativeLayout accountInfoLayout;
    public RelativeLayout bankLayout;
    public RelativeLayout tradeDetailLayout;
    public RelativeLayout secureSettingLayout;
    public RelativeLayout rpLayout;

    public TextView cardNumText;
    public TextView changeText;
    public TextView freezeText;
    /**
     * Set just before the wallet request and cleared in both callbacks, so loadWalletInfo never
     * starts a second request while one is pending.
     */
    public boolean requesting = false;
    public String userName = "";
    public String userIcon = "";
    /**
     * These three stay at -1 until a successful wallet response assigns them, and startDeposit
     * checks all of them against -1 before choosing a screen.
     */
    public int redeemType = -1;
    public int serviceChargeRedeem = -1;
    public int inType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_my_wallet;
    }

    @Override
    public void initView() {
        titleBarView = (TitleBar) findViewById(R.id.titleBar);
        // 充值
        rechargeLayout = (LinearLayout) findViewById(R.id.ll_wallet_recharge);
        // 提现
        depositLayout = (LinearLayout) findViewById(R.id.ll_getDeposit);
        // 冻结
        freezeLayout = (LinearLayout) findViewById(R.id.ll_my_freeze);
        // 账户信息
        accountInfoLayout = (RelativeLayout) findViewById(R.id.rl_accountInfo);
        // 我的银行卡
        bankLayout = (RelativeLayout) findViewById(R.id.rl_mybank);
        // 交易记录
        tradeDetailLayout = (RelativeLayout) findViewById(R.id.rl_tradeDetail);
        // 安全设置
        secureSettingLayout = (RelativeLayout) findViewById(R.id.rl_secureSetting);
        // 我的红包
        rpLayout = (RelativeLayout) findViewById(R.id.rl_my_rp);

        cardNumText = (TextView) findViewById(R.id.tv_cardNum);
        changeText = (TextView) findViewById(R.id.tv_change);
        freezeText = (TextView) findViewById(R.id.tv_freeze);
        LinearLayout ll_fumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The ll_fumin row is shown only when JrmfClient.getShowFumin() returns true and is
        // removed from the layout otherwise.
        ll_fumin.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBarView.setTitle(getString(R.string.jrmf_w_my_wallet_title));
        // Name and icon are restored only when a saved state exists; on first creation they keep
        // their empty-string defaults, and a missing key makes Bundle.getString return null.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("userName");
            userIcon = savedInstanceState.getString("userIcon");
        }
        // 显示加载动画,加载数据
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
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
        rpLayout.setOnClickListener(this);
    }

    /**
     * 打开钱包
     *
     * @param activity  调用页面
     * @param userId    用户唯一标识
     * @param authToken 认证信息
     */
    public static void launch(Activity activity, String userId, String authToken, String userName, String userIcon) {
        // Resets the shared static thirdToken to empty; the caller's auth token travels in the
        // bundle under the key thirdToken instead.
        thirdToken = "";
        Intent intent = new Intent(activity, MyWalletActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("thirdToken", authToken);
        bundle.putString("userName", userName);
        bundle.putString("userIcon", userIcon);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any navigation happens.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Dispatch is by view id; freezeLayout gets no listener in initListener, so it has no
        // branch here.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_wallet_recharge) {
            RechargeActivity.start(this);
        } else if (id == R.id.ll_getDeposit) {
            startDeposit();
        } else if (id == R.id.rl_accountInfo) {
            AccountInfoActivity.start(this);
        } else if (id == R.id.rl_mybank) {
            BankSettingActivity.start(this);
        } else if (id == R.id.rl_tradeDetail) {
            TradeHistoryActivity.start(this);
        } else if (id == R.id.rl_secureSetting) {
            SecureSettingActivity.start(this);
        } else if (id == R.id.rl_my_rp) {
            MyRpActivity.start(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from another wallet screen refreshes the balance
        // and flags.
        loadWalletInfo();
    }

    /**
     * 请求接口获取钱包信息
     */

    public void loadWalletInfo() {
        if (!requesting) {
            requestWalletInfo(userName, userIcon);
        }
    }

    private void requestWalletInfo(String userName, String userIcon) {
        requesting = true;
        HttpManager.getWalletInfo(context, userId, thirdToken, userName, userIcon,
                new OkHttpModelCallBack<WalletInfo>() {

                    @Override
                    public void onSuccess(final WalletInfo walletInfo) {
                        requesting = false;
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // A null result is treated as a network error, and the views keep their
                        // previous values.
                        if (walletInfo == null) {
                            ToastUtil.showToast(context,
                                    getString(R.string.jrmf_w_net_error_l));
                            return;
                        }
                        if (walletInfo.isSuccess()) {
                            SPManager.getInstance().putInt(context, "isHasPwd", walletInfo.isHasPwd);
                            // An empty balance is shown as ¥ 0.00; otherwise the server string is
                            // used unchanged, e.g. "12.50" gives "¥ 12.50".
                            if (StringUtil.isEmpty(walletInfo.balance)) {
                                changeText.setText("¥ 0.00");
                            } else {
                                changeText.setText("¥ " + walletInfo.balance);
                            }
                            // The card count is followed by the counter 张, e.g. 2 gives "2张".
                            cardNumText.setText(walletInfo.userCardCount + "张");
                            SPManager.getInstance().putInt(context, "isSupportRp", walletInfo.isSupportRedEnvelope);
                            // The red-packet row is only ever made visible here, never hidden, so
                            // any other value leaves the visibility set by the layout.
                            if (1 == walletInfo.isSupportRedEnvelope) {
                                rpLayout.setVisibility(View.VISIBLE);
                            }
                            // 保存是否存在冻结
                            SPManager.getInstance().putBoolean(MyWalletActivity.this, "freezeExist", walletInfo.freezeExist);
                            // These are the three values startDeposit needs to pick a withdrawal
                            // screen.
                            redeemType = walletInfo.isSupportQuickRedeem;
                            serviceChargeRedeem = walletInfo.serviceChargeRedeem;
                            inType = walletInfo.inType;
                            SPManager.getInstance().putInt(context, "inType", inType);
                            // 存在冻结
                            if (walletInfo.freezeExist) {
                                freezeLayout.setVisibility(View.VISIBLE);
                                freezeText.setText("¥ " + walletInfo.freezeBlance);
                            } else {
                                freezeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply the server marks as failed shows its respmsg and leaves the
                            // deposit values unchanged.
                            ToastUtil.showToast(context, walletInfo.respmsg);
                        }
                    }

                    @Override
                    public void onFail(String erroCode) {
                        requesting = false;
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // The error string from the callback is shown to the user as-is.
                        ToastUtil.showToast(context, erroCode);
                    }
                }
        );
    }

    private void startDeposit() {
        // All three must come from a successful response. Without one, the else branch runs.
        if (redeemType != -1 && serviceChargeRedeem != -1 && inType != -1) {
            // inType 3 takes priority over redeemType: inType 3 with redeemType 1 still opens the
            // fumin screen. Otherwise redeemType 1 opens the quick screen and any other value
            // opens the standard one. serviceChargeRedeem is passed to each.
            if (inType == 3) {
                GetDepositActivity_fumin.launch(this, serviceChargeRedeem);
            } else {
                if (redeemType == 1) {
                    GetDepositActivity_Quick.start(this, serviceChargeRedeem);
                } else {
                    GetDepositActivity.startGetDeposit(this, serviceChargeRedeem);
                }
            }
        } else {
            // Before the first successful load this warns and requests again; the retry is skipped
            // if a request is already pending.
            ToastUtil.showToast(context, getString(R.string.jrmf_network_error));
            loadWalletInfo();
        }
    }

}
