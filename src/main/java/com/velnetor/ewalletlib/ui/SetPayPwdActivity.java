/*
 * Collects a six-character payment password with its confirmation, a phone number and an SMS code,
 * and submits them to set the wallet's payment password. Tapping the code link checks the phone
 * with isMobile and calls sendMobileCode. On success it starts a countdown on that link and stores
 * the returned mobileToken. Tapping confirm validates the form in a fixed order and sends the
 * set-password request only once mobileToken holds a value, so a code request must have succeeded
 * first. On success it records the password flag and phone in SPManager, refreshes any
 * SecureSettingActivity that CusActivityManager still tracks, and closes.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.http.model.SendCodeModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.CountUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;

/**
 * Description: 设置支付密码
 */

public class SetPayPwdActivity extends BaseActivity {
    public ClearEditText pwdEdit;
    public ClearEditText confirmPwdEdit;
    public ClearEditText phoneEdit;
    public ClearEditText verifyCodeEdit;
    public TextView verificationView;
    public Button confirmButton;

    /**
     * Token from the last successful code request. submitForm refuses to send while it is empty,
     * and each later successful request overwrites it.
     */
    public String mobileToken;
    public int statusFlag = -1;

    /**
     * Starts the screen with an empty extras bundle, so no values are passed in.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, SetPayPwdActivity.class);
        intent.putExtras(new Bundle());
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_set_pay_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            titleBar.setTitle(getString(R.string.set_password));
        }
    }

    @Override
    public void initListener() {
        // Relies on initView having assigned titleBar and the views; otherwise these calls
        // dereference null.
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        verificationView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        pwdEdit = (ClearEditText) findViewById(R.id.cet_pwd);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.cet_confirm_pwd);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        phoneEdit = (ClearEditText) findViewById(R.id.cet_phone);
        verifyCodeEdit = (ClearEditText) findViewById(R.id.cet_verification_pwd);
        verificationView = (TextView) findViewById(R.id.tv_verification);
        // Opens the soft keyboard on the phone field so input starts there.
        KeyboardUtil.popInputMethod(phoneEdit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_verification) {
            // Both actions go through NoDoubleClickUtils, so a rapid second tap does not fire a
            // second network request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                requestCode();
            }
        } else if (id == R.id.btn_confirm) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                submitForm();
            }
        }
    }

    private void submitForm() {
        String pwd = pwdEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Checks run in order, and the first failure shows its toast and stops. For example, pwd
        // "12345" fails the length check even if the confirmation also differs. Length is counted
        // after trim, so exactly six characters are required; only length is checked here.
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.set_pwd_error));
        } else if (!pwd.equals(confirmPwdEdit.getText().toString().trim())) {
            ToastUtil.showToast(context, getString(R.string.pwd_not_same));
        } else if (StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showToast(context, getString(R.string.please_code_num));
        } else if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(context, getString(R.string.please_phone_num));
        } else if (!StringUtil.isEmpty(mobileToken)) {
            requestSetPwd(phone, verifyCode, pwd);
        } else {
            ToastUtil.showToast(context, getString(R.string.get_code_error));
        }
    }

    /**
     * Shows a loading dialog, then sends phone, token, code and password along with userId and
     * thirdToken. Both callbacks close the dialog before anything else.
     */
    private void requestSetPwd(final String phone, final String verifyCode, final String pwd) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.setMobileValiCode(context, userId, thirdToken, phone, mobileToken, verifyCode, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null model is reported the same way as onFail, as a network error.
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else if (model.isSuccess()) {
                    ToastUtil.showToast(context, getString(R.string.set_pwd_suc));
                    // Persists that a password now exists and the phone it was set with, under the
                    // keys "isHasPwd" and "mobileNo".
                    SPManager.getInstance().putInt(context, "isHasPwd", 1);
                    SPManager.getInstance().putString(context, "mobileNo", phone);

                    // Refreshes the security settings screen before this one closes, if
                    // CusActivityManager still holds it.
                    SecureSettingActivity secureSettingActivity = CusActivityManager.getInstance().findActivity(SecureSettingActivity.class);
                    if (secureSettingActivity != null) {
                        secureSettingActivity.refresh();
                    }
                    finish();
                } else {
                    // Server-side rejection: the server's respmsg is shown as given.
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }
        });

    }

    private void requestCode() {
        String phone = phoneEdit.getText().toString().trim();
        // An invalid number stops here without a request, so no token is issued.
        if (!StringUtil.isMobile(phone)) {
            ToastUtil.showToast(context, getString(R.string.phone_num_error));
        } else {
            DialogDisplay.getInstance().dialogLoading(context, "", this);
            HttpManager.sendMobileCode(context, userId, thirdToken, phone, new OkHttpModelCallBack<SendCodeModel>() {
                @Override
                public void onSuccess(SendCodeModel model) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (model == null) {
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                    } else if (model.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.send_code_suc));
                        // Runs for 60,000 ms with 1,000 ms ticks, giving 60 steps on
                        // verificationView.
                        CountUtil countUtil = new CountUtil(1000 * 60, 1000, verificationView, 0);
                        countUtil.start();
                        // Storing the token is what lets submitForm reach requestSetPwd.
                        mobileToken = model.mobileToken;
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                }

                @Override
                public void onFail(String error) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                }
            });
        }
    }
}
