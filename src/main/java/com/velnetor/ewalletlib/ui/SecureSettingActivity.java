/*
 * Shows the account-security screen. The account info fetched from the server decides whether the
 * set-password row or the retrieve and update rows are visible, and each row opens the matching
 * password or phone-verification screen. The fetch runs in onStart, so it repeats whenever the
 * screen becomes visible again; refresh triggers the same fetch from outside.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.PasswordOperation;
import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;

/**
 * 安全设置页面
 */
public class SecureSettingActivity extends BaseActivity {
    public RelativeLayout setPwdLayout;
    public RelativeLayout retrievePwdLayout;
    public RelativeLayout updatePwdLayout;
    // 接口返回的安全设置项目
    public AccountInfoModel securityInfo;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_secure_setting;
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SecureSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The loading dialog opened below is closed by both callbacks of loadSecurityInfo.
        titleBar.setTitle("安全设置");
        /** 账户安全信息 */
        DialogDisplay.getInstance().dialogLoading(SecureSettingActivity.this, "加载中...");
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        setPwdLayout.setOnClickListener(this);
        retrievePwdLayout.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
    }


    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        setPwdLayout = (RelativeLayout) findViewById(R.id.rl_set_pwd);
        retrievePwdLayout = (RelativeLayout) findViewById(R.id.rl_get_pwd);
        updatePwdLayout = (RelativeLayout) findViewById(R.id.rl_update_pwd);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rl_update_pwd) {
            PwdCheckActivity.start(this, PasswordOperation.verificationPsw);
        } else if (id == R.id.rl_get_pwd) {
            // securityInfo stays null until a fetch succeeds, so a tap before then passes null to
            // the verification screen.
            PhoneVerificationActivity.start(this, PhoneOperation.RetrievePsw, securityInfo);
        } else if (id == R.id.rl_set_pwd) {
            SetPayPwdActivity.start(this);
        }
    }

    @Override
    public void onStart() {
        // Fetching here re-evaluates the rows each time the screen returns to view, such as after
        // coming back from a screen opened by onClick.
        super.onStart();
        /** 账户安全信息 */
        loadSecurityInfo();
    }

    /**
     * 获取账户安全信息
     */
    private void loadSecurityInfo() {
        // Rows and securityInfo change only on a successful reply; a failure, null model or
        // rejected reply keeps the previous state and shows a toast.
        HttpManager.getAccountInfo(context, userId, thirdToken, new OkHttpModelCallBack<AccountInfoModel>() {
            @Override
            public void onFail(String errMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(SecureSettingActivity.this);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(AccountInfoModel accountInfoModel) {
                DialogDisplay.getInstance().dialogCloseLoading(SecureSettingActivity.this);
                if (accountInfoModel == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                    return;
                }
                if (accountInfoModel.isSuccess()) {
                    securityInfo = accountInfoModel;
                    // A value of 1 hides the set row and shows retrieve and update; any other
                    // value, 0 included, does the reverse.
                    if (accountInfoModel.isHasTranPwd == 1) {
                        setPwdLayout.setVisibility(View.GONE);
                        retrievePwdLayout.setVisibility(View.VISIBLE);
                        updatePwdLayout.setVisibility(View.VISIBLE);
                    } else {
                        setPwdLayout.setVisibility(View.VISIBLE);
                        retrievePwdLayout.setVisibility(View.GONE);
                        updatePwdLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showToast(context, accountInfoModel.respmsg);
                }
            }
        });
    }

    /**
     * Lets other screens re-fetch and re-apply the security rows without restarting this activity.
     */
    public void refresh() {
        loadSecurityInfo();
    }
}
