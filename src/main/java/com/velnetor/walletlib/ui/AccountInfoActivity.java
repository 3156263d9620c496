/*
 * Screen that shows a user's identity details and routes to entering or changing them. initData
 * starts the load: a loading dialog opens, the auth info request runs, and each callback closes
 * the dialog before showing the masked name and ID or an error toast. The infoSet flag, set by
 * that callback or by showAccountInfo, decides what the confirm button does: true leads into the
 * pay password flow, false to identity entry.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.UserAuthInfo;

/**
 * 实名认证信息展示与输入
 */
public class AccountInfoActivity extends BaseActivity {
    private Button   confirmButton;
    private TextView nameView;
    private TextView idCardNumView;
    /**
     * False until identity details are known to exist; onClick reads it to choose between the
     * password path and identity entry.
     */
    private boolean  infoSet = false;

    /**
     * Starts the screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_account_info;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nameView = (TextView) findViewById(R.id.tv_name);
        idCardNumView = (TextView) findViewById(R.id.tv_idCardNum);
        LinearLayout fuminLayout = (LinearLayout) findViewById(R.id.ll_fumin);
        // The fumin block is shown or hidden by a client-wide switch, not by anything on this
        // screen.
        fuminLayout.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_account_info_title));
        // 获取用户实名认证信息 --判断是否需要实名认证
        loadAccountInfo();
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.btn_confirm) {
            if (infoSet) {
                verifyPayPwd();
            } else {
                startIdentityAuth();
            }
        }
    }

    private void verifyPayPwd() {
        // Reads the cached isHasPwd with -1 as the default when nothing is stored, so only an
        // explicit 0 goes to setting a password first; both -1 and 1 go to the password check.
        int isHasPwd = SPManager.getInstance().getInt(context, "isHasPwd", -1);
        if (isHasPwd == 0) {
            // 没有设置过支付密码，先设置支付密码
            SetPayPwdActivity.launchWithSource(context, 1);
        } else {
            PwdCheckActivity.start(AccountInfoActivity.this, 1);
        }
    }

    private void startIdentityAuth() {
        // Passes 1 as the second argument, the same value given to both password screens in
        // verifyPayPwd.
        IdentityAuthenActivity.start(this, 1);
    }

    private void loadAccountInfo() {
        // Every callback path closes this dialog first, so any new early return must close it too.
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        HttpManager.getUserAuthInfo(context, userId, thirdToken, new OkHttpModelCallBack<UserAuthInfo>() {
            @Override
            public void onSuccess(UserAuthInfo authInfo) {
                DialogDisplay.getInstance().dialogCloseLoading(AccountInfoActivity.this);
                // A null body is reported as a network error rather than a server message.
                if (authInfo == null) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_account_net_error));
                    return;
                }
                if (authInfo.isSuccess()) {
                    // Authenticated users see only masked values; this branch never touches the
                    // confirm button, so it keeps the visibility from the layout and infoSet stays
                    // false.
                    if (authInfo.isAuthentication == 1) {
                        nameView.setText(StringUtil.nameReplace(authInfo.realName));
                        idCardNumView.setText(StringUtil.idCardReplace(authInfo.identityNo));
                    } else {
                        // Both values must be non-empty and not the literal text "null"; for
                        // example realName "null" with a real ID number falls to the not-filled
                        // branch.
                        if(StringUtil.isNotEmpty(authInfo.realName)&&StringUtil.isNotEmpty(authInfo.identityNo)&&!"null"
                                .equals(authInfo.realName)&&!"null".equals(authInfo.identityNo)){
                            //已填写信息但未认证
                            nameView.setText(StringUtil.nameReplace(authInfo.realName));
                            idCardNumView.setText(StringUtil.idCardReplace(authInfo.identityNo));
                            confirmButton.setVisibility(View.VISIBLE);
                            confirmButton.setText(getString(R.string.jrmf_w_update_user_info));
                            // Details were entered but not verified, so the button now leads
                            // through the password path before editing.
                            infoSet = true;
                        }else {
                            //未填写信息
                            confirmButton.setVisibility(View.VISIBLE);
                            confirmButton.setText(getString(R.string.jrmf_w_set_user_info));
                            nameView.setText(getString(R.string.jrmf_w_no_authen));
                            idCardNumView.setText(getString(R.string.jrmf_w_no_authen));
                            infoSet = false;
                        }

                    }
                } else {
                    // Server-side failure: show its message and leave the fields as the layout set
                    // them.
                    ToastUtil.showToast(context, authInfo.respmsg);
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Transport failure also closes the dialog before showing the error text.
                DialogDisplay.getInstance().dialogCloseLoading(AccountInfoActivity.this);
                ToastUtil.showToast(context, errMsg);
            }
        });
    }

    /**
     * Shows the values exactly as passed, without the masking used in loadAccountInfo, and leaves
     * the screen in the same state as the entered-but-unverified branch.
     */
    public void showAccountInfo(String name, String idCardNum) {
        nameView.setText(name);
        idCardNumView.setText(idCardNum);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(getString(R.string.jrmf_w_update_user_info));
        infoSet = true;
    }
}
