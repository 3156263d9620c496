/*
 * Runs a login screen that signs a user in with a phone number and either a password or an SMS
 * code, in two stages. First an RxJava call to the app server checks the credentials and returns
 * an account id and a NIM token. Then NimUIKit.login uses that token, and only on its success is
 * the account saved and the main screen, or an SDK caller, given control. The isPasswordLogin and
 * isCodeSendable flags are shared by the text watcher, the mode toggle and the 60-second resend
 * timer, and together they decide which buttons are enabled.
 */
package com.quatevio.xiaoxin.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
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
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

public class XXLoginActivity extends UI implements View.OnKeyListener, View.OnClickListener {

    /**
     * Tags the storage permission request made from onCreate.
     */
    private final int permissionRequestCode = 110;

    private final String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    private ClearableEditTextWithIcon accountEdit;

    private ClearableEditTextWithIcon passwordEdit;

    private TextView registerTextView; // 注册按钮

    private Button loginButton;   // 登录按钮

    private LinearLayout loginLayout;

    // 是否由SDK调起的登录
    private boolean isSdkLogin = false;

    private TextView forgetPasswordView;

    /**
     * Holds the pending NIM login. It is set only in loginYunXin and cleared by onLoginDone, so
     * the progress dialog's cancel listener can abort only during the second login stage.
     */
    private AbortableFuture<LoginInfo> loginFuture;

    private TextView switchModeView; //密码/验证码
    private Button sendCodeButton;//发送验证码
    /**
     * Decides whether passwordEdit holds a password or a numeric code, which changes both
     * validation in submitLogin and the enable rules in textWatcher.
     */
    private boolean isPasswordLogin = true; // 是否密码登陆
    /**
     * Is false while the resend countdown is ticking and true again in onFinish; textWatcher uses
     * it to keep the send-code button disabled during the countdown.
     */
    private boolean isCodeSendable = true; // 验证码是否可以发送

    /**
     * 打开登录页
     *
     * @param context 上下文
     * @param kickOut 是否被踢下线
     */
    public static void startLogin(final Context context, boolean kickOut) {
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of this activity in the task is
        // reused and the activities above it are removed. This method writes the "KICK_OUT" extra,
        // while onParseIntent reads "KICK_OUT" and "XX_KICK_OUT" separately.
        Intent intent = new Intent(context, XXLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KICK_OUT", kickOut);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        startLogin(context, false);
    }

    @Override
    public void onBackPressed() {
        // When launched for an SDK login, back returns result code 4102 to the caller instead of
        // the default back behaviour.
        if (isSdkLogin) {
            setResult(4102);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xx_activity_login);

        // Permissions are requested first, then intent flags are handled, and views are bound
        // last, so the kick-out dialog can appear before the fields are wired.
        requestBasicPermission();
        onParseIntent();
        initViews();
    }

    /**
     * Clearing loginFuture stops a later dialog cancel from aborting a login that has already
     * finished.
     */
    private void onLoginDone() {
        loginFuture = null;
        DialogMaker.dismissProgressDialog();
    }

    private void onParseIntent() {

        isSdkLogin = getIntent().getBooleanExtra("isSDKLogin", false);

        Logger.i("XXLoginActivity XX_KICK_OUT = " + getIntent().getBooleanExtra("XX_KICK_OUT", false));

        // "XX_KICK_OUT" triggers a local logout, while "KICK_OUT" below only shows which kind of
        // client took over the session.
        if (getIntent().getBooleanExtra("XX_KICK_OUT", false)) {
            LogoutHelper.logout();
        }

        if (getIntent().getBooleanExtra("KICK_OUT", false)) {
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client;
            // Maps the kicked client type to a label: 16 gives web, 4 and 64 give desktop, 32
            // gives server, and any other value, including an unknown one, falls back to mobile.
            switch (type) {
                case 16: // Web
                    client = "网页端";
                    break;
                case 4:  // Windows
                case 64: // Mac
                    client = "电脑端";
                    break;
                case 32: // 服务端
                    client = "服务端";
                    break;
                default:
                    client = "移动端";
                    break;
            }

            EasyAlertDialogHelper.showOneButtonDiolag(XXLoginActivity.this,
                    getString(R.string.kickout_notify),
                    String.format(getString(R.string.kickout_content), client),
                    getString(R.string.ok), true, null);
        }
    }

    private void openForgetPassword() {
        // Reuses the registration code screen, and the boolean extra switches it into
        // password-reset mode.
        Intent intent = new Intent(this, XXRegisterCodeActivity.class);
        intent.putExtra("xx_forget_password_key", true);
        startActivity(intent);
    }

    private void updateNotificationConfig() {
        // 同步通知栏消息提醒配置
        boolean toggle = UserPreferences.getNotificationToggle();
        NIMClient.toggleNotification(toggle);
        // 同步状态栏消息提醒
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // If no status-bar config has been stored yet, the AppCache default is saved, so later
        // logins read the saved copy.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = com.quatevio.xiaoxin.AppCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void submitLogin() {
        // passwordEdit carries either the password or the SMS code, depending on isPasswordLogin.
        final String account = accountEdit.getEditableText().toString();
        final String verificationCode = passwordEdit.getEditableText().toString();

        // The phone number is checked before the secret, so an invalid number reports only the
        // account error.
        if (!RexUtils.isValidPhone(account)) {
            showToast(R.string.xx_register_account_invalid);
            return;
        }

        if (isPasswordLogin) { // 密码登录
            if (!RexUtils.isValidPassword(verificationCode)) {
                showToast(R.string.xx_login_password_invalid);
                return;
            }
        } else { // 验证码登录
            if (!RexUtils.isValidCode(verificationCode)) {
                showToast(R.string.xx_code_invalid_alert);
                return;
            }
        }

        // The dialog can be cancelled but not by an outside touch. Cancelling aborts the NIM login
        // only if loginFuture is already set.
        DialogMaker.showProgressDialog(this, null, getString(R.string.xx_logging), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginFuture != null) {
                    loginFuture.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);

        if (isPasswordLogin) {
            loginByPassword(account, verificationCode);
        } else {
            loginByCode(account, verificationCode);
        }
    }

    // 申请存储读写权限
    private void requestBasicPermission() {
        MPermission.with(XXLoginActivity.this)
                .setRequestCode(permissionRequestCode)
                .permissions(permissions)
                .request();
    }

    private void sendCode() {
        String phoneNumber = accountEdit.getText().toString();
        // A request is sent only for a valid phone number; otherwise the same toast as login
        // validation is shown.
        if (!RexUtils.isValidPhone(phoneNumber)) {
            showToast(R.string.xx_register_account_invalid);
        } else {
            requestVerificationCode(phoneNumber);
        }
    }

    // 保存登录信息
    private void saveLoginInfo(final String account, final String token) {
        // The token stored here is the NIM token from the server response, not the password the
        // user typed.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    // 注册Text 对齐方式
    private void alignRegisterText() {
        // Posting defers the work until after layout, because registerTextView.getWidth() is 0
        // before measurement. For example, a 1080px window, a 200px text view and 10dp at density
        // 3 (30px) give a left margin of 850, which pins the text 30px from the right edge.
        loginButton.post(new Runnable() {
            @Override
            public void run() {
                // 获取状态栏高度
                int statusBarHeight = getStatusBarHeight();
                int windowsWidth = getWindowsWidth();
                int moveRight = windowsWidth - registerTextView.getWidth() - ScreenUtil.dip2px(getApplicationContext(), 10.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(registerTextView.getLayoutParams());
                params.setMargins(moveRight, statusBarHeight, 0, 0);
                registerTextView.setLayoutParams(params);
            }
        });
    }

    // 初始化View
    private void initViews() {
        accountEdit = (ClearableEditTextWithIcon) findView(R.id.edit_login_account);
        passwordEdit = (ClearableEditTextWithIcon) findView(R.id.edit_login_password);
        registerTextView = (TextView) findView(R.id.login_register_text);
        loginButton = (Button) findView(R.id.login_login_button);
        loginLayout = (LinearLayout) findView(R.id.layout_login);
        forgetPasswordView = (TextView) findView(R.id.login_forget_password_text);
        switchModeView = (TextView) findView(R.id.login_switch_mode_text);
        sendCodeButton = (Button) findView(R.id.login_send_code_button);

        alignRegisterText();

        accountEdit.setIconResource(R.drawable.xx_user_account_icon);
        passwordEdit.setIconResource(R.drawable.xx_user_pwd_lock_icon);

        // 限制用户名密码长度32字符以内
        accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        // textWatcher is a field initialised before onCreate runs, so it is non-null when attached
        // here.
        accountEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        passwordEdit.setOnKeyListener(this);

        registerTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        switchModeView.setOnClickListener(this);
        // loginLayout is registered as well, but its clicks match no branch in onClick and do
        // nothing.
        sendCodeButton.setOnClickListener(this);
    }

    private void toggleLoginMode() {
        if (isPasswordLogin) { // 切换为密码登录-----切换为验证码登录
            // The flag is changed before setText(""), so the text watcher fired by clearing the
            // field already applies the new mode's rules to both buttons.
            isPasswordLogin = false;
            sendCodeButton.setVisibility(View.VISIBLE);

            // TYPE_CLASS_NUMBER brings up a digit keyboard for the code. The password branch
            // restores TYPE_TEXT_VARIATION_PASSWORD so input is masked again.
            passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER); // 纯数字
            passwordEdit.setHint(getResources().getString(R.string.xx_login_input_code_hint));
            passwordEdit.setIconResource(R.drawable.xx_user_code_lock_icon);
            passwordEdit.setText("");

            switchModeView.setText(getResources().getString(R.string.xx_code_login));

        } else { //切换为验证码登录-----切换为密码登录
            isPasswordLogin = true;

            sendCodeButton.setVisibility(View.GONE);

            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.setHint(getResources().getString(R.string.xx_login_input_password_hint));
            passwordEdit.setText("");
            passwordEdit.setIconResource(R.drawable.xx_user_pwd_lock_icon);

            switchModeView.setText(getResources().getString(R.string.xx_password_login));
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key event to the default handling of passwordEdit.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_register_text) { // 注册
            Intent intent = new Intent(this, XXRegisterCodeActivity.class);
            startActivity(intent);
        } else if (id == R.id.login_login_button) {  // 登录
            submitLogin();
        } else if (id == R.id.login_forget_password_text) { // 重置密码
            openForgetPassword();
        } else if (id == R.id.login_switch_mode_text) { // 密码登录/验证码登录的切换
            toggleLoginMode();
        } else if (id == R.id.login_send_code_button) {//发送验证码
            sendCode();
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each change to either field and recomputes the button states from the
            // current lengths and mode.
            boolean buttonEnable;
            if (isPasswordLogin) {
                // 密码登录时账号为11位且密码不为空时登录按钮才可用
                buttonEnable = !(accountEdit.getText().length() != 11 || passwordEdit.getText().length() <= 0);
            } else {
                // 验证码登录时账号为11位且验证码为4位时登录按钮才可用
                sendCodeButton.setEnabled(accountEdit.getText().length() == 11 && isCodeSendable);
                // In code mode the code must be exactly 4 characters, so an 11-character account
                // with "123" stays disabled and "1234" enables login. The send button also needs
                // isCodeSendable, so it stays off during the countdown.
                buttonEnable = !(accountEdit.getText().length() != 11 || passwordEdit.getText().length() != 4);
            }
            loginButton.setEnabled(buttonEnable);
        }
    };

    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent. It is started only from
     * sendVerificationCode's success path.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            isCodeSendable = false;

            StringBuffer sb = new StringBuffer();
            // Shows whole seconds left: with 42300 ms remaining, integer division gives 42 and the
            // button reads the resend text followed by "42s".
            String text = sb.append(getResources().getString(R.string.xx_resend_code)).append(millisUntilFinished / 1000).append("s").toString();
            sendCodeButton.setText(text);
        }

        @Override
        public void onFinish() {
            isCodeSendable = true;

            // Re-enables sending only if the account is still 11 characters. Otherwise the button
            // stays disabled until textWatcher sees a valid length.
            Editable editable = accountEdit.getText();
            if (editable != null) {
                sendCodeButton.setEnabled(editable.length() == 11 && isCodeSendable);
            }

            String text = getResources().getString(R.string.xx_send_code_hint);
            sendCodeButton.setText(text);
        }
    };

    /**
     * 发送验证码
     *
     * @param accid 用户名
     */
    private void sendVerificationCode(String accid) {

        // The request is tied to the activity lifecycle, and its disposable goes into
        // compositeDisposable.
        XXLoginNetUtils.getInstance().sendLoginCode(accid, bindToLifecycle()).subscribe(new io.reactivex.Observer<HttpResult<CustomerEmptyBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<CustomerEmptyBean> result) {
                // Each outcome dismisses the non-cancelable progress dialog shown by
                // requestVerificationCode.
                DialogMaker.dismissProgressDialog();

                if (result.isSuccess()) {
                    showToast(R.string.xx_code_send_hint);
                    // The button is disabled at once. isCodeSendable turns false only on the
                    // timer's first tick, so the explicit disable covers the gap before then.
                    sendCodeButton.setEnabled(false);

                    // 开启计时器
                    countDownTimer.start();
                } else {
                    showToast(R.string.error_code_retry, result.getResultMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                showToast(R.string.error_code_retry_again);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 密码登录
     *
     * @param accid      用户名
     * @param credential 密码
     */
    private void loginByPassword(String accid, String credential) {

        // Stage one sends the phone number and password to the app server. A successful result
        // carries the account id and NIM token used by loginYunXin.
        XXLoginNetUtils.getInstance().login(accid, credential, bindToLifecycle()).subscribe(new io.reactivex.Observer<HttpResult<CustomerDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<CustomerDataBean> result) {
                // The dialog is dismissed here even on success, before the NIM login starts.
                DialogMaker.dismissProgressDialog();
                Logger.i("XiaoXin login onNext: code = " + result.getResultCode() + " msg = " + result.getResultMsg());
                if (result.isSuccess()) {

                    loginYunXin(result);
                    Logger.i("token login onNext");

                } else {
                    // A server-side failure shows the server message, while onError covers
                    // transport failures with a fixed network message.
                    showToast(R.string.xx_login_failed, result.getResultMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                Logger.i("XiaoXin login onError = " + e);
                showToast(R.string.xx_login_failed_network);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loginByCode(String accid, String code) {
        // Mirrors loginByPassword, except that the server validates an SMS code instead of a
        // password.
        XXLoginNetUtils.getInstance().codeLogin(accid, code, bindToLifecycle()).subscribe(new io.reactivex.Observer<HttpResult<CustomerDataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(HttpResult<CustomerDataBean> result) {
                DialogMaker.dismissProgressDialog();
                Logger.i("XiaoXin codeLogin onNext: code = " + result.getResultCode() + " msg = " + result.getResultMsg());
                if (result.isSuccess()) {
                    loginYunXin(result);
                } else {
                    showToast(R.string.xx_login_failed, result.getResultMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogMaker.dismissProgressDialog();
                Logger.i("XiaoXin login onError = " + e);
                showToast(R.string.xx_login_failed_network);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void requestVerificationCode(String phoneStr) {
        // Without a network connection, nothing is cleared and no dialog is shown.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        // Clears any old code, which also runs textWatcher and disables login until a new 4-digit
        // code is typed.
        passwordEdit.setText("");
        DialogMaker.showProgressDialog(this, getString(R.string.verifying), false);
        sendVerificationCode(phoneStr);
    }

    /**
     * 登录云信
     *
     * @param result
     */
    private void loginYunXin(HttpResult<CustomerDataBean> result) {
        // customer supplies both the NIM account id and the token for the second login stage.
        final CustomerDataBean customer = result.getData();
        // 云信登录
        loginFuture = NimUIKit.login(new LoginInfo(customer.getAccid(), customer.getYxToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.i("yunXin login success");
                // Finishes the login state before saving data, so the cancel listener cannot abort
                // a completed future.
                onLoginDone();

                // 设置账号
                AppCache.setAccount(customer.getAccid());
                // 设置用户登录cache
                saveLoginInfo(customer.getAccid(), customer.getYxToken());
                // 设置通知栏
                updateNotificationConfig();
                // 由SDK调起的登录只返回结果，否则跳转到应用主页面

                if (isSdkLogin) {
                    // An SDK caller receives result code 4101 and the main screen is not opened.
                    // In both cases this activity then finishes.
                    setResult(4101);
                } else {
                    MainActivity.start(XXLoginActivity.this, null);
                }
                finish();
            }

            @Override
            public void onFailed(int code) {
                Logger.i("yunXin login failed code = " + code);
                onLoginDone();
                // Codes 302 and 404 show a localized message, and any other code is shown as a raw
                // number after a fixed prefix.
                if (code == 302 || code == 404) {
                    showToast(R.string.login_failed);
                } else {
                    showToast("登录失败: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                showToast(R.string.login_exception);
                // Unlike onFailed, the future is cleared only after the toast, though either way
                // the dialog ends up dismissed.
                onLoginDone();
            }
        });
    }

}
