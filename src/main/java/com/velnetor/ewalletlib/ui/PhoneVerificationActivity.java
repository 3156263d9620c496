/*
 * Runs three phone flows chosen by the static mode: confirming the current number before changing
 * it (ModifyPhone), confirming the number before a password reset (RetrievePsw), and binding a new
 * number (ModifyPhoneNew). The user first taps send code; sendCode requests an SMS and keeps the
 * returned mobileToken. Confirm then submits the typed code with that token, through
 * validateMobile for the first two modes or changeMobileNo for a new number. On success
 * ModifyPhone relaunches this activity in ModifyPhoneNew with an empty BaseModel, and RetrievePsw
 * moves on to PwdCheckActivity with the token and code. Because mode is static, start must set it
 * before the new instance runs initData, and every live instance sees the same value.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.PasswordOperation;
import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.CommonResultModel;
import com.velnetor.ewalletlib.http.model.SendCodeModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.CountUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;

/**
 * @describe 验证手机号码
 */

public class PhoneVerificationActivity extends BaseActivity {
    private ViewAnimator viewAnimator;
    private ClearEditText phoneInput, codeInput;
    private TextView sendCodeText, bindPhoneHint, label;
    private Button confirmButton;

    private AccountInfoModel accountInfo;
    /**
     * Shared by all instances and set only by start; initData, onClick and the result handlers all
     * branch on it.
     */
    private static PhoneOperation mode;
    /**
     * mobileToken stays null until a code send succeeds, and both submit paths refuse to run
     * without it.
     */
    private String phone, code, mobileToken;

    public static void start(Activity activity, PhoneOperation mode, BaseModel accountInfo) {
        Intent intent = new Intent(activity, PhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoModel", accountInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Assigned after startActivity, which only queues the launch, so the new instance's
        // initData already sees this value; the launching instance sees it too.
        PhoneVerificationActivity.mode = mode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_get_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle returns with nothing set up: no title, label or hint, and the phone field
        // stays editable.
        if (savedInstanceState == null) {
            return;
        }

        // Only a real AccountInfoModel takes this branch. The plain new BaseModel() passed when
        // moving to ModifyPhoneNew is not one, so that launch falls to the else-if, and
        // accountInfo stays null in the new instance.
        if (savedInstanceState.getSerializable("accountInfoModel") instanceof AccountInfoModel) {//修改绑定手机号码  找回密码
            accountInfo = (AccountInfoModel) savedInstanceState.getSerializable("accountInfoModel");
            if (mode == PhoneOperation.ModifyPhone) {
                KeyboardUtil.popInputMethod(codeInput);
                titleBar.setTitle(getString(R.string.revise_phone));
                label.setText(getString(R.string.original_phone_num));
                bindPhoneHint.setVisibility(View.VISIBLE);
                bindPhoneHint.setText(getString(R.string.revise_phone_point));

                if (accountInfo == null) return;
                phoneInput.setText(StringUtil.phoneNumReplace(accountInfo.mobileNo));
            } else if (mode == PhoneOperation.RetrievePsw) {
                titleBar.setTitle(getString(R.string.get_pwd_title));
                bindPhoneHint.setVisibility(View.GONE);
                label.setText(getString(R.string.phone_num));
                // The number in the model is preferred; if it is empty, the number cached by the
                // wallet screen under "mobileNo" is shown, with "" as the last fallback.
                phoneInput.setText(StringUtil.phoneNumReplace(StringUtil.isNotEmpty(accountInfo.mobileNo) ? accountInfo.mobileNo : SPManager.getInstance().getString(this, "mobileNo", "")));
            } else {
                return;
            }
            // In both current-number modes the displayed number is locked against editing, and
            // sendCode takes the number from accountInfo or the cache, not from this field.
            phoneInput.setFocusable(false);
            phoneInput.setFocusableInTouchMode(false);
            KeyboardUtil.popInputMethod(codeInput);

        } else if (mode == PhoneOperation.ModifyPhoneNew) {//绑定新手机号码
            // For a new number the phone field stays editable and gets the keyboard, and no
            // AccountInfoModel is kept.
            KeyboardUtil.popInputMethod(phoneInput);
            label.setText(getString(R.string.new_phone_num));
            titleBar.setTitle(getString(R.string.revise_phone));
            bindPhoneHint.setText(getString(R.string.bind_new_phone));
        }

    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);
        phoneInput = (ClearEditText) findViewById(R.id.cet_bind_phone);
        codeInput = (ClearEditText) findViewById(R.id.cet_bind_code);
        sendCodeText = (TextView) findViewById(R.id.tv_send_code);
        label = (TextView) findViewById(R.id.textView);
        bindPhoneHint = (TextView) findViewById(R.id.tv_bind_phone);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.btn_confirm) {
            // Both buttons use NoDoubleClickUtils so a quick second tap does not send a second
            // request.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // ModifyPhone and RetrievePsw only verify a code, while ModifyPhoneNew also sends the
            // typed number; any other mode makes confirm do nothing.
            if (mode == PhoneOperation.RetrievePsw || mode == PhoneOperation.ModifyPhone) {
                submitCode();
            } else if (mode == PhoneOperation.ModifyPhoneNew) {
                submitNewPhone();
            }
        } else if (i == R.id.tv_send_code) {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            sendCode();
        }
    }

    //发送验证码
    private void sendCode() {
        String number;
        // The target number is picked in order: the number in accountInfo if it is non-empty, then
        // the cached "mobileNo" for RetrievePsw, then the typed text. In ModifyPhoneNew
        // accountInfo is null, so the typed new number is used.
        if (accountInfo != null && StringUtil.isNotEmpty(accountInfo.mobileNo)) {
            number = accountInfo.mobileNo;
        } else if (accountInfo != null && mode == PhoneOperation.RetrievePsw) {
            number = SPManager.getInstance().getString(this, "mobileNo", "");
        } else {
            number = phoneInput.getText().toString().trim();
        }

        // Invalid numbers stop here, before the dialog opens or any request is sent.
        if (!StringUtil.isMobile(number)) {
            ToastUtil.showToast(context, getString(R.string.phone_num_error));
            return;
        }

        DialogDisplay.getInstance().dialogLoading(context, "", PhoneVerificationActivity.this);

        HttpManager.sendMobileCode(context, userId, thirdToken, number, new OkHttpModelCallBack<SendCodeModel>() {
            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(SendCodeModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else {
                    if (model.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.send_code_suc));
                        // The CountUtil on sendCodeText starts only after the server accepts the
                        // send, so a failed send leaves the button as it was.
                        CountUtil countUtil = new CountUtil(60000, 1000, sendCodeText, 0);
                        countUtil.start();
                        // This token pairs the later code submission with this send; each new send
                        // replaces it.
                        mobileToken = model.mobileToken;
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }
            }
        });
    }

    //提交验证码
    private void submitCode() {
        code = codeInput.getText().toString().trim();

        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(context, getString(R.string.code_num_error));
            return;
        }

        // Confirming before any successful send stops here with get_code_error.
        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showToast(context, getString(R.string.get_code_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, "", PhoneVerificationActivity.this);
        HttpManager.validateMobile(context, userId, thirdToken, mobileToken, code, new OkHttpModelCallBack<CommonResultModel>() {
            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(CommonResultModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else {
                    if (model.isSuccess()) {
                        // ModifyPhone relaunches this screen for the new number, which also
                        // switches the shared static mode to ModifyPhoneNew before this instance
                        // finishes. RetrievePsw hands the token and code on to PwdCheckActivity as
                        // SeekPsw.
                        if (PhoneOperation.ModifyPhone == mode) {
                            start(PhoneVerificationActivity.this, PhoneOperation.ModifyPhoneNew, new BaseModel());
                        } else if (getMode() == PhoneOperation.ModifyPhoneNew) {
                            ToastUtil.showLongToast(PhoneVerificationActivity.this, getString(R.string.update_userinfo_suc));
                        } else if (getMode() == PhoneOperation.RetrievePsw) {
                            PwdCheckActivity.start(PhoneVerificationActivity.this, PasswordOperation.SeekPsw, mobileToken, code);
                        } else {
                            // For any other mode the screen stays open and is not finished.
                            return;
                        }
                        // Finishing after each handled branch keeps this step off the back stack.
                        finish();
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }
            }
        });
    }

    //提交新手机号码
    private void submitNewPhone() {
        // The new number is only checked for being empty here, not with isMobile; sendCode already
        // ran isMobile on the typed number.
        phone = phoneInput.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(context, getString(R.string.please_phone_num));
            return;
        }

        code = codeInput.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(context, getString(R.string.code_num_error));
            return;
        }

        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showToast(context, getString(R.string.get_code_error));
            return;
        }

        DialogDisplay.getInstance().dialogLoading(context, "", PhoneVerificationActivity.this);
        // Sends the token from sendCode, the typed code and the new number in one request.
        HttpManager.changeMobileNo(context, userId, thirdToken, mobileToken, code, phone, new OkHttpModelCallBack<CommonResultModel>() {
            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }

            @Override
            public void onSuccess(CommonResultModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else {
                    if (model.isSuccess()) {
                        // onClick reaches this method only in ModifyPhoneNew mode, so on success
                        // the update toast is shown and the screen closes.
                        if (PhoneOperation.ModifyPhone == mode) {
                            start(PhoneVerificationActivity.this, PhoneOperation.ModifyPhoneNew, new BaseModel());
                        } else if (getMode() == PhoneOperation.ModifyPhoneNew) {
                            ToastUtil.showLongToast(PhoneVerificationActivity.this, getString(R.string.update_userinfo_suc));
                        } else if (getMode() == PhoneOperation.RetrievePsw) {
                            PwdCheckActivity.start(PhoneVerificationActivity.this, PasswordOperation.SeekPsw, mobileToken, code);
                        } else {
                            return;
                        }
                        finish();
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }
            }
        });
    }

    /**
     * Returns the static mode, which is the same value as the mode field read directly in the
     * handlers above.
     */
    public static PhoneOperation getMode() {
        return mode;
    }

    /**
     * Static accessors that take an explicit instance and expose its private token, code and
     * send-code view from outside the class.
     */
    public static String getMobileToken(PhoneVerificationActivity ac) {
        return ac.mobileToken;
    }

    /**
     * Replaces the instance's token, which both submit paths check, and returns the token it was
     * given.
     */
    public static String setMobileToken(PhoneVerificationActivity ac, String token) {
        ac.mobileToken = token;
        return token;
    }

    public static String getCode(PhoneVerificationActivity ac) {
        return ac.code;
    }

    public static TextView getSendCodeText(PhoneVerificationActivity ac) {
        return ac.sendCodeText;
    }
}
