/*
 * Final step of sign-up: takes the phone number and verification code handed over in the launching
 * Intent, lets the user enter an account name and password, and submits all four to the server
 * through XXLoginNetUtils.register. On a successful response it logs into the NIM SDK with the
 * returned accid and token, saves them, applies notification settings and opens MainActivity, then
 * finishes this screen. The loginRequest field holds the pending NIM login from the NimUIKit.login
 * call until onLoginDone, so the cancel handler of the login dialog can abort it. initView must
 * run before any text or click event, because the watcher and the click handler read the views it
 * looks up.
 */
package com.quatevio.xiaoxin.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.config.preference.UserPreferences;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.netease.nim.avchatkit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 注册登录页面
 */
public class XXRegisterActivity extends UI implements View.OnClickListener, View.OnKeyListener {
    /**
     * Log tag passed to AbsNimLog when the NIM login succeeds.
     */
    public static final String TAG = "XXRegisterActivity";
    //返回按钮
    public TextView backTextView;
    /**
     * Account name field; its text is sent as the account argument of the register call, separate
     * from the phone number taken from the Intent.
     */
    public ClearableEditTextWithIcon accountEditText;
    //注册密码
    public ClearableEditTextWithIcon passwordEditText;
    //注册按钮
    public Button registerButton;
    //电话号码
    public String phoneNumber;
    //验证码
    public String verifyCode;
    /**
     * Pending NIM login, set by loginNim and cleared by onLoginDone; the progress dialog's cancel
     * listener aborts it only while it is non-null.
     */
    public AbortableFuture<LoginInfo> loginRequest;
    public LinearLayout backLayout;

    /**
     * Shared by both edit fields, so every edit re-reads both texts rather than only the edited
     * one; the register button is enabled only while neither is empty, e.g. account "abc" with an
     * empty password keeps it disabled.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isRegisterEnable = accountEditText.getText().length() > 0 && passwordEditText.getText().length() > 0;
            registerButton.setEnabled(isRegisterEnable);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_register_activity);
        initView();
        initEvent();
    }

    public final void initEvent() {
        // Extras written by XXRegisterCodeActivity.startRegister; they are read once here and
        // passed unchanged to register.
        this.phoneNumber = getIntent().getStringExtra("number");
        this.verifyCode = getIntent().getStringExtra("code");
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        backTextView = findView(R.id.xx_register_layout_back_tv);
        accountEditText = findView(R.id.xx_register_number_et);
        passwordEditText = findView(R.id.xx_register_password_et);
        registerButton = findView(R.id.xx_register_btn);
        backLayout = findView(R.id.xx_register_back_ll);

        // Called before the listeners are attached, but its positioning runs later in a posted
        // runnable, once the view has been laid out.
        adjustBackButtonPosition();

        backTextView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // 设置输入框Drawable
        accountEditText.setIconResource(R.drawable.xx_icon_account);
        passwordEditText.setIconResource(R.drawable.xx_icon_pwd);
        // 限制最大输入长度
        accountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // 设置监听
        accountEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        // onKey below returns false, so key presses in the password field keep their default
        // handling.
        passwordEditText.setOnKeyListener(this);
    }

    /**
     * 把返回按钮放到窗口右侧、状态栏下方
     */
    public final void adjustBackButtonPosition() {
        // Posted so it runs after layout, when getWidth returns the measured width instead of
        // zero.
        backTextView.post(new Runnable() {
            @Override
            public void run() {
                // Left margin that pushes the button to the right edge with a 10dp gap: e.g. a
                // 1080px window, a 120px button and 10dp at density 3 (30px) give x = 930.
                int x = getWindowsWidth() - backTextView.getWidth() - ScreenUtil.dip2px(getApplicationContext(), 10);

                // Copies the current layout params so width and height are kept and only the
                // margins change; the top margin equals the status bar height so the button sits
                // below it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(backTextView.getLayoutParams());
                params.setMargins(x, getStatusBarHeight(), 0, 0);
                backTextView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xx_register_layout_back_tv) {//返回
            // Result 101 tells XXRegisterCodeActivity, which started this screen with request code
            // 100, to finish itself as well, so this back button also leaves the code screen.
            setResult(101);
            finish();
        } else if (id == R.id.xx_register_btn) {//注册
            String number = accountEditText.getText().toString();
            String password = passwordEditText.getText().toString();

            // An invalid account shows its toast and returns before the password is checked, so
            // only one message appears per tap.
            if (!RexUtils.isValidAccount(number)) {
                showToast(R.string.xx_account_error);
                return;
            }
            if (!RexUtils.isValidPassword(password)) {
                showToast(2131755673);
                return;
            }
            //网络请求
            register(number, password);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 登录结束
     */
    public final void onLoginDone() {
        // Cleared first so a later cancel of the dialog no longer tries to abort a finished
        // request.
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    public final void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // No stored config yet: fall back to the app-wide default from AppCache and persist it, so
        // later logins read it from UserPreferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = AppCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Persists the NIM account and token through Preferences; called only from the NIM login
     * success callback.
     */
    public final void saveLoginInfo(final String account, final String token) {
        // 保存登录信息
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /***********************************************************************************************网络访问*/

    /**
     * 注册账号
     */
    public final void register(String account, String password) {
        // Without a network the request is not attempted and no dialog is shown.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        DialogMaker.showProgressDialog(this, getString(R.string.xx_register_doing), false);
        // Arguments in the order this call expects: the phone number from the Intent, the typed
        // password, the typed account name and the code from the Intent.
        XXLoginNetUtils.getInstance().register(phoneNumber, password, account, verifyCode, bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited compositeDisposable alongside the screen's other
                        // subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerDataBean> tHttpResult) {
                        // Dismissed before branching so the register dialog is gone before
                        // loginNim shows its own dialog.
                        DialogMaker.dismissProgressDialog();
                        if (tHttpResult.isSuccess()) {
                            showToast(R.string.xx_register_success);
                            loginNim(tHttpResult);
                        } else {
                            // Server-side refusal: the server's message fills the error string and
                            // the user stays on this screen to retry.
                            showToast(R.string.xx_register_error, tHttpResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(R.string.xx_register_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录网易云信
     */
    public final void loginNim(final HttpResult<CustomerDataBean> t) {
        // Unlike the register dialog this one can be cancelled, though not by touching outside;
        // cancelling aborts the pending login and clears its state.
        DialogMaker.showProgressDialog(this, null, getString(R.string.xx_initializing_album_loading), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);

        // The accid and yxToken from the register response become the NIM login credentials and
        // are saved after the login succeeds.
        CustomerDataBean userInfo = t.getData();

        loginRequest = NimUIKit.login(new LoginInfo(userInfo.getAccid(), userInfo.getYxToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                AbsNimLog.i(TAG, "login success");
                // Dismisses the dialog and clears loginRequest before the account is cached and
                // saved and MainActivity is started; finish() then removes this screen from the
                // back stack.
                onLoginDone();
                // 保存账号和token
                AppCache.setAccount(userInfo.getAccid());
                saveLoginInfo(userInfo.getAccid(), userInfo.getYxToken());
                // 初始化消息提醒
                initNotificationConfig();
                //进入首页
                MainActivity.start(XXRegisterActivity.this, null);
                finish();
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 share one localized message; any other code is shown raw after
                // a fixed prefix.
                if (code == 302 || code == 404) {
                    showToast(R.string.xx_error_login);
                } else {
                    showToast("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                showToast(R.string.xx_login_exception);
                onLoginDone();
            }
        });

    }
}
