package com.quatevio.xiaoxin.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 重置密码页面：手机号和验证码来自验证码页面，设置新密码后回到登录页
 */
public class XXResetPasswordActivity extends UI implements View.OnClickListener {
    //返回按钮
    public TextView backTextView;
    //新密码
    public ClearableEditTextWithIcon passwordEditText;
    //确定按钮
    public Button resetButton;
    //电话号码
    public String phoneNumber;
    //验证码
    public String verifyCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_reset_password_activity);
        // Both extras come from the verification page and are null if it did not pass them.
        phoneNumber = getIntent().getStringExtra("number");
        verifyCode = getIntent().getStringExtra("code");

        backTextView = findView(R.id.xx_reset_password_back_tv);
        passwordEditText = findView(R.id.xx_reset_password_et);
        resetButton = findView(R.id.xx_reset_password_btn);

        backTextView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        passwordEditText.setIconResource(R.drawable.xx_icon_pwd);
        // Caps input at 32 characters. RexUtils still decides whether the password is acceptable.
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-enabled on every edit: the button is on only while the field has text.
                resetButton.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xx_reset_password_back_tv) {
            finish();
        } else if (v.getId() == R.id.xx_reset_password_btn) {
            String password = passwordEditText.getText().toString();
            // An invalid password shows the rule text, and no request is sent.
            if (!RexUtils.isValidPassword(password)) {
                showToast(R.string.login_reset_password_des);
                return;
            }
            resetPassword(password);
        }
    }

    /**
     * 重置密码；成功后返回101，验证码页面随之关闭，回到登录页
     */
    public final void resetPassword(String password) {
        // The network is checked before the progress dialog opens, so no dialog is left showing
        // when offline.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        DialogMaker.showProgressDialog(this, getString(R.string.xx_reset_password_doing), false);
        // This wrapper applies neither the lifecycle nor the threads, so both are added here.
        LifecycleTransformer<HttpResult<CustomerDataBean>> lifecycle = bindToLifecycle();
        XXLoginNetUtils.getInstance().resetPassword(phoneNumber, password, verifyCode, lifecycle)
                .compose(lifecycle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CustomerDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to compositeDisposable together with the other
                        // subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerDataBean> result) {
                        // The dialog is closed in both onNext and onError. onComplete leaves it
                        // alone, because onNext has already run by then.
                        DialogMaker.dismissProgressDialog();
                        if (result.isSuccess()) {
                            showToast(R.string.xx_reset_password_success);
                            // The caller checks for 101 to know the reset succeeded and close
                            // itself too.
                            setResult(101);
                            finish();
                        } else {
                            // The server's message fills in the error text, so a failed reset
                            // keeps the user on this page.
                            showToast(R.string.xx_reset_password_error, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        // Transport errors show a generic retry message rather than the server
                        // text.
                        showToast(R.string.error_code_retry_again);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
