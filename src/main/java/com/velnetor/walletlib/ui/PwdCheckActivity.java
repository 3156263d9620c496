/*
 * Asks for a six-digit payment password and checks it with the server, then opens the next screen
 * chosen by fromKey and closes. Submission starts either from the next button or automatically
 * once the grid input is complete. A rejected password clears the input so the user can type
 * again, and network failures show a generic message.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.PwdCheckResult;

public class PwdCheckActivity extends BaseActivity {
    public Button nextButton;
    public GridPasswordView passwordView;
    public int fromKey;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_pwd_check;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nextButton = (Button) findViewById(R.id.btn_next);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        // Brings up the soft keyboard on the password grid's edit field as soon as the views are
        // bound.
        KeyboardUtil.popInputMethod(passwordView.getEditText());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("密码校验");
        // fromKey is read only from a saved state; without one it keeps its default 0.
        if (savedInstanceState != null) {
            fromKey = savedInstanceState.getInt("fromKey");
        }
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Filling every cell submits without a button press, sharing the same path as the
                // next button.
                submitPassword();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            submitPassword();
        }
    }

    /**
     * 密码校验界面，校验通过后按 fromKey 跳转到对应界面
     *
     * @param activity 调用页面
     * @param fromKey  来源标识
     */
    public static void start(Activity activity, int fromKey) {
        Intent intent = new Intent(activity, PwdCheckActivity.class);
        Bundle bundle = new Bundle();
        // Stored under the key fromKey, the same name initData reads.
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void submitPassword() {
        final String pwd = passwordView.getPassWord();
        // Anything other than exactly six characters is rejected locally, and no request is sent.
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_pwd_error));
            return;
        }
        //显示加载动画
        DialogDisplay.getInstance()
                .dialogLoading(context, getString(R.string.jrmf_w_loading), this);
        // The loading dialog shown above is closed first in both callbacks.
        HttpManager.checkPwd(context, userId, thirdToken, pwd, new OkHttpModelCallBack<PwdCheckResult>() {
            @Override
            public void onSuccess(final PwdCheckResult checkResult) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (checkResult == null) {
                    ToastUtil.showToast(context,
                            getString(R.string.jrmf_w_net_error_l));// 请求异常
                    return;
                }
                if (checkResult.isSuccess()) {
                    // fromKey 2 opens SetPayPwdActivity with mode 3 and the server's valiToken;
                    // fromKey 1 opens IdentityAuthenActivity with 3. Any other value, including 0,
                    // opens nothing but still finishes.
                    if (fromKey == 2) {
                        SetPayPwdActivity.launchWithValiToken(PwdCheckActivity.this, 3, checkResult.valiToken);
                    } else if (fromKey == 1) {
                        IdentityAuthenActivity.start(context, 3);
                    }
                    finish();
                } else {
                    ToastUtil.showToast(context, checkResult.respmsg);
                    // Clearing the grid lets the user retype, and completing it again resubmits
                    // through onInputFinish.
                    passwordView.clearPassword();
                }
            }

            @Override
            public void onFail(String erroMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // The error text from the callback is not shown; a generic network message is used
                // instead.
                ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));// 请求异常，通用弹框
            }
        });
    }
}
