/*
 * Collects a six-digit payment password twice and sends it to the server through one of four
 * HttpManager requests, chosen by the SetPwdState in the launching Intent. The static start
 * methods pack the state and any extra values into the extras. initData reads them back, sets the
 * title and, for COMPANY, shows the phone and code rows. In COMPANY mode, sendVerifyCode must
 * succeed first, because it stores the mobileToken that setCompanyPassword requires. Each request
 * shows a loading dialog and closes it in both callbacks, and each password request finishes this
 * screen on success.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.CountUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.BaseModel;
import com.velnetor.walletpaylib.model.SmsCodeModel;
import com.velnetor.tools.view.TitleBar;

public class SetPwdActivity extends BaseActivity {
    public TitleBar titleBar;
    public ClearEditText pwdInput;
    public ClearEditText confirmPwdInput;
    public Button confirmButton;
    /**
     * Read from the "setPwdState" extra; it picks the title, the visible rows and which request
     * submitPassword sends. It stays null when the activity starts without extras.
     */
    public SetPwdState setPwdState;
    /**
     * name and idCardNum are filled only in FAKEAUTH mode and are sent with the password by
     * setPasswordAfterAuth.
     */
    public String name;
    public String idCardNum;
    /**
     * Filled only in VALITOKEN mode; resetPayPassword sends it in place of an SMS code.
     */
    public String valiToken;
    public LinearLayout verifyCodeLayout;
    public LinearLayout phoneNumLayout;
    public TextView sendCodeView;
    public ClearEditText bindPhoneInput;
    public ClearEditText bindCodeInput;
    /**
     * Set only by a successful sendVerifyCode reply; setCompanyPassword refuses to send while it
     * is empty or null.
     */
    public String mobileToken;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_setting_pswd;
    }

    @Override
    public void initListener() {
        // Only back and confirm are wired here; the send-code view gets its listener in initData,
        // and only in COMPANY mode.
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        pwdInput = (ClearEditText) findViewById(R.id.cet_pwd);
        bindPhoneInput = (ClearEditText) findViewById(R.id.cet_bind_phone);
        bindCodeInput = (ClearEditText) findViewById(R.id.cet_bind_code);
        confirmPwdInput = (ClearEditText) findViewById(R.id.cet_confirm_pwd);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.ll_verifyCode);
        phoneNumLayout = (LinearLayout) findViewById(R.id.ll_phoneNum);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        // initData uses these views (title, rows, send-code view), so they must be bound before it
        // runs. COMPANY mode later moves the keyboard to the phone field.
        KeyboardUtil.popInputMethod(pwdInput);
    }

    @Override
    public void initData(Bundle bundle) {
        if (null != bundle) {
            // A missing key gives null, so no branch below matches: the title keeps its layout
            // value and the extra rows stay hidden.
            setPwdState = (SetPwdState) bundle.getSerializable("setPwdState");
            if (setPwdState == SetPwdState.FAKEAUTH) {//模拟验证之後设置支付密码
                name = bundle.getString("name");
                idCardNum = bundle.getString("idCardNum");
                titleBar.setTitle("设置支付密码");
            } else if (setPwdState == SetPwdState.VALITOKEN) {//存在验证token,重置支付密码
                titleBar.setTitle("重置支付密码");
                valiToken = bundle.getString("valiToken");
            } else if (setPwdState == SetPwdState.NORMAL) {//如果是正常流程,则不存在验证token，直接设置支付密码
                titleBar.setTitle("设置支付密码");
            } else if (setPwdState == SetPwdState.COMPANY) {//企业用户设置支付密码
                titleBar.setTitle("设置支付密码");
                // COMPANY is the only state that needs an SMS code, so only it shows the phone and
                // code rows and makes the send-code view clickable.
                sendCodeView.setOnClickListener(this);
                phoneNumLayout.setVisibility(View.VISIBLE);
                verifyCodeLayout.setVisibility(View.VISIBLE);
                KeyboardUtil.popInputMethod(bindPhoneInput);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // A tap that isDoubleClick reports as a repeat is dropped, so a quick second tap does
            // not fire a second request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                submitPassword();
            }
        } else if (id == R.id.tv_send_code) {
            sendVerifyCode();
        }

    }

    private void submitPassword() {
        // Stays "" for every state except COMPANY, where it is read from the code field and passed
        // to setCompanyPassword.
        String bindCode = "";
        if (setPwdState == SetPwdState.COMPANY) {
            bindCode = bindCodeInput.getText().toString().trim();
            // The code check runs before the password checks. Any trimmed code of six or more
            // characters passes, so "1234567" is accepted and "12345" is rejected.
            if (StringUtil.isEmpty(bindCode) || bindCode.length() < 6) {
                ToastUtil.showToast(context, getString(R.string.jrmf_wp_input_code_error));
                return;
            }
        }
        String pwd = pwdInput.getText().toString().trim();
        // The trimmed password must be exactly six characters: "12345" and "1234567" fail here,
        // while "123456" moves on to the match check.
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_set_pwd_error));
            return;
        }
        String confirmPwd = confirmPwdInput.getText().toString().trim();
        // The confirmation is also trimmed, so "123456 " matches "123456".
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_pwd_not_same));
            return;
        }
        // Each state maps to exactly one request. A null state passes validation but sends
        // nothing.
        if (setPwdState == SetPwdState.FAKEAUTH) {//模拟验证后设置支付密码
            setPasswordAfterAuth(pwd);
        } else if (setPwdState == SetPwdState.VALITOKEN) {//重置密码
            resetPayPassword(pwd);
        } else if (setPwdState == SetPwdState.NORMAL) {//设置支付密码（正常流程）
            setNormalPassword(pwd);
        } else if (setPwdState == SetPwdState.COMPANY) {//企业用户设置密码
            setCompanyPassword(bindCode, pwd);
        }
    }

    /**
     * Passes only the state; WalletPayActivity uses this for the NORMAL flow.
     */
    public static void start(Activity activity, SetPwdState setPwdState) {
        Intent intent = new Intent(activity, SetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("setPwdState", setPwdState);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds the name and ID number that initData reads back for the FAKEAUTH request.
     */
    public static void startForFakeAuth(Activity activity, String name, String idCardNum, SetPwdState setPwdState) {
        Intent intent = new Intent(activity, SetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("idCardNum", idCardNum);
        bundle.putSerializable("setPwdState", setPwdState);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void setPasswordAfterAuth(String password) {
        // Unlike the NORMAL and COMPANY requests, this dialog has an empty message.
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        // Sends the inherited userToken with the identity details and the new password in one
        // call.
        HttpManager.saveUserInfoAndPwd(context, userToken, name, idCardNum, password, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null reply is shown as a network error; a reply that is not a success shows
                // the server's respmsg.
                if (model != null) {
                    if (model.isSuc()) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_wp_set_pwd_suc));
                        // On success, the identity screen is closed if CusActivityManager still
                        // tracks it. Then PayTypeActivity and this screen close, so the user lands
                        // behind the whole flow.
                        CertificationActivity activity = CusActivityManager.getInstance().findActivity(CertificationActivity.class);
                        if (null != activity) {
                            activity.finish();
                        }
                        finishPayType();
                        finish();
                    } else {
                        ToastUtil.showToast(context, model.respmsg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_network_error));
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Sends only the password and userToken; on success it also closes PayTypeActivity before
     * finishing itself.
     */
    private void setNormalPassword(String pwd) {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);
        HttpManager.setTranPwd(context, pwd, userToken, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    ToastUtil.showToast(SetPwdActivity.this, getString(R.string.jrmf_wp_set_pwd_suc));
                    finishPayType();
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * 设置支付密码
     */
    private void setCompanyPassword(String bindCode, String pwd) {
        // Blocks submission until a code has been requested successfully, because the request
        // needs the mobileToken that came back with it.
        if (!StringUtil.isNotEmptyAndNull(mobileToken)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_req_code));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);
        // Sends the code typed by the user together with the token from the send-code reply, so
        // both must come from the same send.
        HttpManager.setTranPwdByMobileCode(context, userToken, bindCode, mobileToken, pwd, new OkHttpModelCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_set_pwd_suc));
                    // Only this screen closes here; no other wallet screen is looked up.
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    private void finishPayType() {
        // findActivity returns null when no PayTypeActivity is tracked, and then nothing else is
        // closed.
        PayTypeActivity activity = CusActivityManager.getInstance().findActivity(PayTypeActivity.class);
        if (null != activity) {
            activity.finish();
        }
    }

    /**
     * Used for VALITOKEN. It sends valiToken instead of an SMS code and, on success, closes only
     * this screen.
     */
    private void resetPayPassword(String password) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.setTranPwdByMobile(context, userToken, valiToken, password, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_set_pwd_suc));
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * Carries the valiToken that initData stores for resetPayPassword.
     */
    public static void startWithValiToken(Activity activity, SetPwdState setPwdState, String valiToken) {
        Intent intent = new Intent(activity, SetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("setPwdState", setPwdState);
        bundle.putString("valiToken", valiToken);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        String mobile = bindPhoneInput.getText().toString().trim();
        // A number that fails StringUtil.isMobile only shows a toast; no request is sent and
        // mobileToken is left as it was.
        if (!StringUtil.isMobile(mobile)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_phone_num_error));
        } else {
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);//加载loading
            HttpManager.sendSetTranPwdMobileCode(context, userToken, mobile, new OkHttpModelCallBack<SmsCodeModel>() {
                @Override
                public void onSuccess(SmsCodeModel smsCodeModel) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (smsCodeModel.isSuc()) {
                        // Started with 60000 ms in total, 1000 ms steps and the send-code view. It
                        // is started only after the server confirms the send.
                        new CountUtil(60000L, 1000L, sendCodeView, 0).start();
                        ToastUtil.showToast(context, getString(R.string.jrmf_wp_verify_code_suss));
                        // Each successful send overwrites the token, so a submission always uses
                        // the most recent one.
                        mobileToken = smsCodeModel.mobileToken;
                    } else {
                        ToastUtil.showToast(context, smsCodeModel.respmsg);
                    }
                }

                @Override
                public void onFail(String msg) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    ToastUtil.showToast(context, msg);
                }
            });
        }
    }
}
