/*
 * Runs the security settings page: it fetches the user's status when opened and shows either the
 * set-password row or the retrieve and change rows. The response also stores hasBankCard,
 * authState and infoState, which onClick later reads to decide where each row leads. refresh
 * repeats the request without opening the loading dialog.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.UserStatus;

/**
 * 功能：安全设置页面
 */
public class SecureSettingActivity extends BaseActivity{

    public RelativeLayout setPwdLayout;
    public RelativeLayout getPwdLayout;
    public RelativeLayout updatePwdLayout;
    /**
     * Written only when a pay password exists, and passed on to GetPwdActivity; it stays false
     * until a response says otherwise.
     */
    public boolean hasBankCard = false;
    /**
     * authState and infoState are filled only when no pay password exists, which is the only case
     * in which the set row is shown.
     */
    public int authState;// 实名认证状态
    public int infoState;// 个人信息是否补全

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_secure_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The dialog is closed by both callbacks of loadSecureInfo.
        titleBar.setTitle("安全设置");
        DialogDisplay.getInstance().dialogLoading(this,"加载中...");
        loadSecureInfo();
    }

    @Override
    public void initListener() {
        // Relies on initView having already assigned the three layouts; otherwise these calls
        // would be made on null fields.
        titleBar.getIvBack().setOnClickListener(this);
        setPwdLayout.setOnClickListener(this);
        getPwdLayout.setOnClickListener(this);
        updatePwdLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        setPwdLayout = (RelativeLayout) findViewById(R.id.rl_set_pwd);
        getPwdLayout = (RelativeLayout) findViewById(R.id.rl_get_pwd);
        updatePwdLayout = (RelativeLayout) findViewById(R.id.rl_update_pwd);
        LinearLayout ll_fumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The ll_fumin block is visible only when JrmfClient.getShowFumin() returns true.
        if (JrmfClient.getShowFumin()) {
            ll_fumin.setVisibility(View.VISIBLE);
        } else {
            ll_fumin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_back){
            finish();
        }else if(id == R.id.rl_update_pwd){
            PwdCheckActivity.start(SecureSettingActivity.this, 2);
        }else if(id == R.id.rl_get_pwd){
            openGetPwd();
        }else if(id == R.id.rl_set_pwd){
            // Either a passed real-name check or completed personal info allows setting the
            // password directly; otherwise identity authentication comes first. Both routes pass
            // source 2.
            if (authState == 1 || infoState == 1) {
                SetPayPwdActivity.launchWithSource(this, 2);
            } else {
                IdentityAuthenActivity.start(this, 2);
            }
        }
    }

    /**
     * 功能：忘记密码
     */
    private void openGetPwd(){
        GetPwdActivity.start(this,hasBankCard);
    }


    /**
     * 加载安全设置信息
     */
    private void loadSecureInfo() {
        HttpManager.getUserStatus(context, userId, thirdToken, new OkHttpModelCallBack<UserStatus>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(SecureSettingActivity.this);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(UserStatus userStatusModel) {
                DialogDisplay.getInstance().dialogCloseLoading(SecureSettingActivity.this);
                // A null model gets the generic network error toast and changes no view.
                if(userStatusModel==null){
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                    return;
                }
                if (userStatusModel.isSuccess()) {
                    //是否设置支付密码
                    if (userStatusModel.isSetPwd == 1) {//有支付密码
                        // With a password set, only the retrieve and change rows are shown;
                        // hasBankCard becomes true for any count above 0.
                        setPwdLayout.setVisibility(View.GONE);
                        getPwdLayout.setVisibility(View.VISIBLE);
                        updatePwdLayout.setVisibility(View.VISIBLE);
                        //判断是否绑定过银行卡
                        if (userStatusModel.hasBankCard > 0) {
                            hasBankCard = true;
                        } else {
                            hasBankCard = false;
                        }
                    } else {
                        // Without a password only the set row is shown, and the two flags its
                        // click handler needs are stored.
                        setPwdLayout.setVisibility(View.VISIBLE);
                        getPwdLayout.setVisibility(View.GONE);
                        updatePwdLayout.setVisibility(View.GONE);
                        authState = userStatusModel.isAuthentication;
                        infoState = userStatusModel.isCompleteInfo;
                    }
                } else {
                    // Shows the server's own message when the status call does not succeed.
                    ToastUtil.showToast(context, userStatusModel.respmsg);
                }
            }
        });
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, SecureSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetches the status again without opening the loading dialog; the callbacks still call
     * dialogCloseLoading.
     */
    public void refresh(){
        loadSecureInfo();
    }

}
