/*
 * Walks the user through a four-part check of name, identity number, phone and SMS code, then
 * hands a validation token to ResetPwdActivity. sendCode validates the first three fields, asks
 * the server to send a code, stores the returned mobileToken, sets codeSent and starts a 60-second
 * countdown on the send link. verifyCode validates again and sends only mobileToken and the typed
 * code. On success it passes valiToken to ResetPwdActivity and finishes. A text watcher on the
 * code field turns the next button's look on or off. The button looks enabled only when the code
 * is six characters long and the other three fields pass checkBasicInfo.
 */
package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.SendCodeModel;
import com.velnetor.rplib.http.model.ValiCodeModel;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.wrapper.BaseTextWatcher;

/**
 * 检验四要素
 */
public class CheckAuthActivity extends BaseActivity {
    private ClearEditText nameView;
    private ClearEditText identityView;
    private ClearEditText phoneView;
    private ClearEditText codeView;
    private TextView sendCodeView;
    private Button nextButton;
    /**
     * A new timer is created each time a send succeeds.
     */
    private MyCount countDown;
    /**
     * Set from the send-code response and passed to the verify request in place of the phone
     * number.
     */
    private String mobileToken;
    /**
     * Starts false and becomes true only in a successful send response, and nothing here sets it
     * back; verifyCode refuses to run while it is false.
     */
    private boolean codeSent = false;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_check_auth;
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        codeView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Because of the short-circuit, checkBasicInfo and its toasts run only when the
                // code reaches six characters. For example "12345" just disables the button, while
                // a sixth digit with a bad phone number shows a toast and keeps it disabled.
                if (s != null && s.length() == 6 && checkBasicInfo()) {
                    updateNextButton(true);
                } else {
                    updateNextButton(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        nameView = (ClearEditText) this.findViewById(R.id.et_username);
        identityView = (ClearEditText) this.findViewById(R.id.et_identity);
        phoneView = (ClearEditText) this.findViewById(R.id.et_userphone);
        codeView = (ClearEditText) this.findViewById(R.id.et_vcode);
        sendCodeView = (TextView) this.findViewById(R.id.tv_send_code);
        nextButton = (Button) this.findViewById(R.id.btn_next);
        // The button starts in the disabled style until the watcher sees a full code.
        updateNextButton(false);
        KeyboardUtil.popInputMethod(nameView);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.tv_send_code) {
            sendCode();
        } else if (id == R.id.btn_next) {
            verifyCode();
        }else if (id == R.id.iv_back){
            // Unlike the certification screen, the back icon finishes at once with no
            // confirmation.
            finish();
        }
    }

    /**
     * Checks name, then identity number, then phone. It shows a toast for the first one that fails
     * and stops there, so only one message appears at a time.
     */
    private boolean checkBasicInfo() {
        if (StringUtil.isEmpty(nameView.getText().toString().trim())) {
            ToastUtil.showToast(this, "姓名不能为空");
            return false;
        }
        if (!StringUtil.isIDCard(identityView.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确的身份证号");
            return false;
        }
        if (!StringUtil.isMobile(phoneView.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        if (!checkBasicInfo())
            return;
        // The keyboard is hidden only after the local checks pass.
        KeyboardUtil.hideKeyboard(this);
        String userName = nameView.getText().toString().trim();
        String identityNo = identityView.getText().toString().trim();
        String mobile = phoneView.getText().toString();
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        // The phone number is trimmed here at call time, matching how the other fields are read.
        HttpManager.sendResetTranPwdCode(context, userid, thirdToken, userName, identityNo, mobile.trim(), new OkHttpModelCallBack<SendCodeModel>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(SendCodeModel sendCodeModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (sendCodeModel.isSuccess()) {
                    // Set before the countdown starts, so verifyCode will accept a code from this
                    // point on.
                    codeSent = true;
                    mobileToken = sendCodeModel.mobileToken;
                    // 60000 ms in total with a tick every 1000 ms.
                    countDown = new MyCount(60000, 1000);
                    countDown.start();
                    ToastUtil.showToast(CheckAuthActivity.this, "验证码发送成功");
                } else {
                    ToastUtil.showToast(CheckAuthActivity.this, sendCodeModel.respmsg);
                }
            }
        });
    }

    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the link reads "重新发送" and becomes clickable again so a new
            // code can be requested.
            sendCodeView.setText("重新发送");
            sendCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so a tick at 59,400 ms shows "59秒".
            sendCodeView.setText((millisUntilFinished / 1000) + "秒");
            // Setting this on every tick keeps the send link blocked for the whole countdown.
            sendCodeView.setClickable(false);
        }
    }


    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckAuthActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Switches both the background and the text colour together with clickability, so the button's
     * look always matches whether it responds.
     */
    private void updateNextButton(boolean enable) {
        if (enable) {
            setClickable(nextButton, true);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_b_white));
        } else {
            setClickable(nextButton, false);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }

    /**
     * 校验验证码
     */
    private void verifyCode() {
        if (!checkBasicInfo()) {
            return;
        }

        // Unlike the other fields, the code is not trimmed before it is checked or sent.
        String code = codeView.getText().toString();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }
        // Checked after the empty-code test, so an empty field gets "请输入验证码" even if no code was
        // ever sent.
        if (!codeSent) {
            ToastUtil.showToast(this, "请先获取验证码");
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        // Name, identity number and phone are checked only on the device here; the request carries
        // just the token and code.
        HttpManager.findTranPwdValiCode(context, userid, thirdToken, mobileToken, code, new OkHttpModelCallBack<ValiCodeModel>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(ValiCodeModel valiCodeModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (valiCodeModel.isSuccess()) {
                    // The validation token from the server is the only data handed to the
                    // reset-password screen.
                    ResetPwdActivity.start(context, valiCodeModel.valiToken);
                    finish();
                } else {
                    ToastUtil.showToast(context, valiCodeModel.respmsg);
                }
            }
        });
    }
}
