/*
 * A phone-and-password login form that reports its outcome through result codes. initView binds
 * the views, maps both the toolbar's up arrow and the back key to result 4102, and connects the
 * login button to doLogin through a ThrottleOnClickListener built with 3000. doLogin first checks
 * network availability and the input formats, then posts the credentials through SDKNetImpl and
 * handles the response on the main thread. A 200 response saves the user with XxUserUtils and
 * finishes with 4101; anything else keeps the form open and shows a Toast.
 */
package com.quatevio.xiaoxin.sdklibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.net.SDKNetImpl;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.ThrottleOnClickListener;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 登录页面
 */

public class SDKLoginActivity extends UI {
    public Toolbar toolbar;
    public AppCompatEditText accountInput;
    public AppCompatEditText passwordInput;
    public AppCompatTextView loginButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_login);

        initView();
    }

    public final void initView() {
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.tv_login);

        toolbar = findViewById(R.id.tl_title);
        setSupportActionBar(toolbar);
        // The up arrow is enabled only after setSupportActionBar, so the action bar here is the
        // toolbar bound just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(4102);
                finish();
            }
        });

        // The subclass overrides onClicked rather than onClick, so each click reaches doLogin only
        // by way of ThrottleOnClickListener.
        loginButton.setOnClickListener(new ThrottleOnClickListener(3000) {
            @Override
            public void onClicked(View view) {
                doLogin();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses the same code as the toolbar arrow, so the caller sees one result for either way of
        // leaving without logging in.
        setResult(4102);
        finish();
    }

    public final void doLogin() {
        // The network check comes first, so no request is built while offline. The same message is
        // reused in onError.
        if (!NetworkUtil.isNetAvailable(this)) {
            Toast.makeText(this, R.string.sdk_net_work_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are trimmed before validation and before sending, so leading or trailing
        // spaces never reach the request.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // Phone and password failures show the same sdk_login_error message, so the user is not
        // told which field was rejected.
        if (!(RexUtils.isValidPhone(account))) {
            Toast.makeText(this, R.string.sdk_login_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!(RexUtils.isValidPassword(password))) {
            Toast.makeText(this, R.string.sdk_login_error, Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", account);
        params.put("password", password);
        // observeOn moves the callbacks to the main thread, which they need because they show
        // Toasts and finish the activity.
        SDKNetImpl.INSTANCE.login(params).compose(this.<HttpResult<CustomerDataBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<CustomerDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<CustomerDataBean> stringHttpResult) {
                        // Only code 200 stores the user and returns 4101; any other code or an
                        // error leaves the page open and shows a message.
                        if (stringHttpResult.getResultCode() == 200) {
                            XxUserUtils.INSTANCE.saveUser(stringHttpResult.getData());
                            // 4101 is the code that SDKControllerActivity's 4100 branch treats as
                            // a successful login.
                            setResult(4101);
                            finish();
                        } else {
                            Toast.makeText(SDKLoginActivity.this, stringHttpResult.getResultMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, is shown as the network-unavailable
                        // message, and the form stays open.
                        Toast.makeText(SDKLoginActivity.this, R.string.sdk_net_work_not_available, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
