/*
 * First step of both sign-up and password recovery: the user enters a phone number, requests an
 * SMS code, enters the code and taps next. The boolean extra xx_forget_password_key, read in
 * initEvent, decides in requestVerifyCode, verifyCode and the verify callbacks whether the
 * register or the reset-password server endpoints are used, and whether XXRegisterActivity or
 * XXResetPasswordActivity is opened with the number and code. A successful code request disables
 * the get-code button and starts a 60-second countdown that re-enables it. The next screen is
 * started with request code 100, and a result of 101 from it closes this screen as well.
 */
package com.quatevio.xiaoxin.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.ScreenUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils;
import com.netease.nim.avchatkit.R;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证码界面
 */
public class XXRegisterCodeActivity extends UI implements View.OnKeyListener, View.OnClickListener {
    //返回按钮
    public TextView backTextView;
    //电话号码
    public ClearableEditTextWithIcon phoneEditText;
    //验证码
    public ClearableEditTextWithIcon codeEditText;
    //获取验证码
    public Button getCodeButton;
    //下一步按钮
    public Button nextButton;
    //是否为找回密码流程
    public boolean forgetPassword;
    //隐私协议
    public TextView privacyProtocolTextView;
    //用户协议
    public TextView userProtocolTextView;
    /**
     * Tip area shown only in the sign-up flow; initEvent hides it when recovering a password.
     */
    public RelativeLayout tipLayout;

    /**
     * 输入监听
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
            // Both fields share this watcher; next is enabled only for exactly 11 phone characters
            // and 4 code characters, so a 10-digit number or a 5-character code keeps it disabled
            // even though the length filters allow up to 32.
            boolean isRegisterEnable = phoneEditText.getText().length() == 11 && codeEditText.getText().length() == 4;
            nextButton.setEnabled(isRegisterEnable);
        }
    };

    /**
     * 重置验证码发送按钮
     */

    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The label is the timer prefix plus whole seconds left, truncated: 59999 ms remaining
            // shows 59s. The timer ticks every 1000 ms over 60000 ms in total.
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.xx_register_code_timer)).append(millisUntilFinished / 1000).append("s");
            getCodeButton.setText(sb.toString());
        }

        @Override
        public void onFinish() {
            // Re-enables the button that sendRegisterCode or sendResetPasswordCode disabled when
            // they started the timer.
            getCodeButton.setEnabled(true);
            getCodeButton.setText(getResources().getString(R.string.xx_register_code_success));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx_register_code_activity);
        initView();
        // initEvent runs after initView because it toggles tipLayout, which initView looks up.
        initEvent();
    }

    public final void initView() {
        backTextView = findView(R.id.xx_register_code_layout_back_tv);
        phoneEditText = findView(R.id.xx_register_code_number_et);
        codeEditText = findView(R.id.xx_register_code_et);
        getCodeButton = findView(R.id.xx_register_code_get_btn);
        nextButton = findView(R.id.xx_register_code_next_btn);
        userProtocolTextView = findView(R.id.xx_code_user_protocol);
        privacyProtocolTextView = findView(R.id.xx_code_private_protocol);
        tipLayout = findView(R.id.xx_retrieve_tip_layout);


        // Deferred to after layout by a posted runnable, so the button's width is known.
        adjustBackButtonPosition();

        backTextView.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        userProtocolTextView.setOnClickListener(this);
        privacyProtocolTextView.setOnClickListener(this);

        // 设置输入框Drawable
        phoneEditText.setIconResource(R.drawable.xx_icon_phone);
        codeEditText.setIconResource(R.drawable.xx_icon_code);
        // 限制最大输入长度
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        // Digits-only filter on the code: Matcher.matches needs the whole inserted text to be a
        // single digit, so typing 7 is kept, typing a is dropped, and pasting 1234 in one go is
        // dropped because it is four characters. On deletion the source is empty and the filter
        // returns empty, so deleting still works.
        codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regex = "[0-9]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(source);
                if (m.matches()) {
                    return source;
                } else {
                    return "";
                }
            }
        }});
        // 设置监听
        phoneEditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);
        // onKey returns false, so key events in the code field keep their default handling.
        codeEditText.setOnKeyListener(this);
    }

    public final void initEvent() {
        // Defaults to false, the sign-up flow, when the extra is absent.
        forgetPassword = getIntent().getBooleanExtra("xx_forget_password_key", false);
        if (forgetPassword) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 把返回按钮放到窗口右侧、状态栏下方
     */
    public final void adjustBackButtonPosition() {
        backTextView.post(new Runnable() {
            @Override
            public void run() {
                // Right-aligns the back button 10dp from the window edge once its width is known;
                // the top margin is the status bar height.
                int x = getWindowsWidth() - backTextView.getWidth() - ScreenUtil.dip2px(getApplicationContext(), 10);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(backTextView.getLayoutParams());
                params.setMargins(x, getStatusBarHeight(), 0, 0);
                backTextView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // XXRegisterActivity returns 101 from its back button, and 100 is the request code used by
        // startRegister and startResetPassword, so going back there closes this screen too. Other
        // result codes leave it open.
        if (requestCode == 100 && resultCode == 101) {
            finish();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each clickable view registered in initView maps to one action; any other id does
        // nothing.
        int id = v.getId();
        if (id == R.id.xx_register_code_layout_back_tv) {//返回
            finish();
        } else if (id == R.id.xx_register_code_get_btn) {//获取验证码
            getVerifyCode();
        } else if (id == R.id.xx_register_code_next_btn) {//下一步
            next();
        } else if (id == R.id.xx_code_private_protocol) {//隐私协议
            openPrivacyAgreement();
        } else if (id == R.id.xx_code_user_protocol) {//查看用户协议
            openUserAgreement();
        }
    }

    /**
     * 校验输入的手机号和验证码后提交
     */
    public final void next() {
        // The phone is checked before the code, and either failure returns before any network
        // request.
        String number = phoneEditText.getText().toString();
        String code = codeEditText.getText().toString();

        // 手机号码
        if (!RexUtils.isValidPhone(number)) {
            showToast(2131755657);
            return;
        }
        // 验证码
        if (!RexUtils.isValidCode(code)) {
            showToast(R.string.xx_code_error);
            return;
        }
        //网络请求
        verifyCode(number, code);
    }

    /**
     * 隐私协议页面
     */

    public final void openPrivacyAgreement() {
        // The host depends on the debug flag from AppInfoCache, the page path is the same for
        // both, and the full address goes to the /app/web route under the web_url key.
        StringBuffer str = new StringBuffer();
        if (AppInfoCache.getInstance().isDebug()) {
            str.append("https://test.chat-service.example/");
            str.append("yx-api/agreement/privacyAgreement.html");
        } else {
            str.append("https://api.chat-service.example/");
            str.append("yx-api/agreement/privacyAgreement.html");
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_url", str.toString());
        RouterUtils.INSTANCE.navigate(this, "/app/web", bundle);
    }

    /**
     * 获取验证码
     */
    public final void getVerifyCode() {
        // Only the phone is validated here; the code field plays no part in requesting a code.
        String number = phoneEditText.getText().toString();
        // 手机号码
        if (!RexUtils.isValidPhone(number)) {
            showToast(2131755657);
            return;
        }
        //网络请求验证码
        requestVerifyCode(number);
    }

    /**
     * 查看用户协议
     */
    public final void openUserAgreement() {
        // Same host switch as openPrivacyAgreement, pointing at the user agreement page instead.
        StringBuffer str = new StringBuffer();
        if (AppInfoCache.getInstance().isDebug()) {
            str.append("https://test.chat-service.example/");
            str.append("yx-api/agreement/userAgreement.html");
        } else {
            str.append("https://api.chat-service.example/");
            str.append("yx-api/agreement/userAgreement.html");
        }
        Bundle bundle = new Bundle();
        bundle.putString("web_url", str.toString());
        RouterUtils.INSTANCE.navigate(this, "/app/web", bundle);
    }

    /***********************************************************************************************网络访问*/

    /**
     * 请求验证码
     */
    public final void requestVerifyCode(String phoneNumber) {
        // With no network this toasts and returns before any dialog is shown.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        // Second guard after RexUtils.isValidPhone: a null number or one shorter than 11
        // characters shows a fixed toast instead of sending.
        if (phoneNumber != null && phoneNumber.length() >= 11) {
            // Clears any previously typed code so an old one is not submitted with the new SMS;
            // this also fires the watcher and disables next.
            codeEditText.setText("");
            // Dismissed in whichever send callback runs, onNext or onError.
            DialogMaker.showProgressDialog(this, getString(R.string.xx_register_code_doing), false);
            if (forgetPassword) {
                sendResetPasswordCode(phoneNumber);
            } else {
                sendRegisterCode(phoneNumber);
            }
        } else {
            ToastUtil.showToast(this, "电话号码输入有误");
        }
    }

    /**
     * 校验验证码
     */
    public final void verifyCode(String phoneNumber, String code) {
        // With no network this toasts and returns before any dialog is shown.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        DialogMaker.showProgressDialog(this, getString(R.string.xx_register_code_next_doing), false);
        // Flow switch between the reset-password check and the register check endpoint.
        if (forgetPassword) {
            verifyResetPasswordCode(phoneNumber, code);
        } else {
            verifyRegisterCode(phoneNumber, code);
        }
    }


    /**
     * 校验注册验证码
     */
    public final void verifyRegisterCode(final String phoneNumber, final String code) {
        XXLoginNetUtils.getInstance().checkRegisterCode(phoneNumber, code, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerEmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited compositeDisposable with the other subscriptions.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerEmptyBean> value) {
                        DialogMaker.dismissProgressDialog();
                        // On success the number and code go to the next screen; on a server
                        // refusal the server message fills the error string and the user stays
                        // here.
                        if (value.isSuccess()) {
                            if (forgetPassword) {
                                startResetPassword(phoneNumber, code);
                            } else {
                                startRegister(phoneNumber, code);
                            }
                        } else {
                            showToast(R.string.xx_register_code_next_error, value.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        // A transport failure reaching onError gets a fixed message, distinct from
                        // the server-refusal message in onNext.
                        showToast(R.string.xx_register_code_next_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取注册验证码
     */
    public final void sendRegisterCode(String phoneNumber) {
        XXLoginNetUtils.getInstance().sendRegisterCode(phoneNumber, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerEmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerEmptyBean> value) {
                        //请求成功，重置验证码按钮
                        DialogMaker.dismissProgressDialog();
                        // Only a success locks the button and starts the countdown; a refusal
                        // leaves it enabled so the user can retry at once.
                        if (value.isSuccess()) {
                            showToast(2131755982);
                            getCodeButton.setEnabled(false);
                            // Started only after the button is disabled; onFinish re-enables it
                            // after 60 seconds.
                            countDownTimer.start();
                        } else {
                            showToast(R.string.xx_register_code_next_error, value.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(R.string.xx_register_code_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取重置验证码
     */
    public final void sendResetPasswordCode(String phoneNumber) {
        // Same handling as sendRegisterCode, but against the reset-password endpoint.
        XXLoginNetUtils.getInstance().resetSendVerificationCode(phoneNumber, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerEmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerEmptyBean> value) {
                        DialogMaker.dismissProgressDialog();
                        if (value.isSuccess()) {
                            showToast(2131755982);
                            getCodeButton.setEnabled(false);
                            countDownTimer.start();
                        } else {
                            showToast(R.string.xx_register_code_next_error, value.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(R.string.xx_register_code_error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 校验重置密码验证码
     */
    public final void verifyResetPasswordCode(final String phoneNumber, final String code) {
        // Reset-password counterpart of verifyRegisterCode, with the same success, refusal and
        // error handling.
        XXLoginNetUtils.getInstance().checkResetPasswordCode(phoneNumber, code, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerEmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerEmptyBean> value) {
                        DialogMaker.dismissProgressDialog();
                        if (value.isSuccess()) {
                            if (forgetPassword) {
                                startResetPassword(phoneNumber, code);
                            } else {
                                startRegister(phoneNumber, code);
                            }
                        } else {
                            showToast(R.string.xx_register_code_next_error, value.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(R.string.xx_register_code_next_failed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 验证成功后注册账号
     */
    public final void startRegister(String phoneNumber, String code) {
        Intent intent = new Intent(this, XXRegisterActivity.class);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("code", code);
        // Request code 100 lets onActivityResult recognise the 101 result that XXRegisterActivity
        // sets from its back button.
        startActivityForResult(intent, 100);
    }

    /**
     * 验证成功后重置密码
     */
    public final void startResetPassword(String phoneNumber, String code) {
        // XXResetPasswordActivity gets the same number and code extras; onActivityResult finishes
        // this screen whenever it returns 101 under request code 100.
        Intent intent = new Intent(this, XXResetPasswordActivity.class);
        intent.putExtra("number", phoneNumber);
        intent.putExtra("code", code);
        startActivityForResult(intent, 100);
    }

}
