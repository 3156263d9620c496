/*
 * Lets a user prove their identity so a transaction password can be reset. initData picks one of
 * three modes. A company account verifies an SMS code sent to its stored phone. The bind flow
 * checks name, ID number, phone and an SMS code. The plain flow checks name and ID number only.
 * onClick sends the send-code tap to sendCompanyCode or sendBindCode, and the confirm tap through
 * submitForm to verifyCode, submitBindVerification or verifyIdentity. Each successful check opens
 * SetPwdActivity with the returned valiToken and closes this screen.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.CountUtil;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.http.HttpManager;
import com.velnetor.walletpaylib.model.SmsCodeModel;
import com.velnetor.walletpaylib.model.ValiTokenModel;
import com.velnetor.tools.view.TitleBar;

/**
 * @Description:找回密码/验证身份
 */

public class GetPwdActivity extends BaseActivity {

    private TitleBar titleBar;
    private ClearEditText nameEdit;
    private ClearEditText idCardEdit;
    private ClearEditText bindNameEdit;
    private ClearEditText bindIdCardEdit;
    private ClearEditText bindPhoneEdit;
    private ClearEditText bindCodeEdit;
    private TextView sendCodeView;
    private TextView bindPhoneView;
    private LinearLayout nameLayout;
    private LinearLayout idCardLayout;
    private ViewAnimator viewAnimator;
    private Button confirmButton;
    /**
     * Read from preferences in initData. When true it overrides the isBind extra and makes both
     * buttons use the SMS-only company flow.
     */
    private boolean companyAccount;//企业账户类型
    /**
     * Empty until a send-code request succeeds, and replaced by each later successful send. The
     * company and bind confirm paths refuse to proceed while it is empty, so a code must be
     * requested before confirming.
     */
    private String mobileToken;//发送短信返回的token
    /**
     * Filled only in company mode, from the preference key jrmf_mn with an empty default.
     * sendBindCode declares its own local of the same name, so the bind flow never changes this
     * field.
     */
    private String phoneNumber;//企业账户绑定手机号码
    /**
     * Stays false in company mode, because initData reads the flag only in the non-company branch.
     */
    private boolean isBind = false;

    /**
     * Launches the screen with the mode flag stored under the key isBind. initData reads that key
     * back from the bundle it receives and ignores it for company accounts.
     */
    public static void start(Activity activity, boolean isBind) {
        Intent intent = new Intent(activity, GetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBind", isBind);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_get_pwd;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.actionbar);
        viewAnimator = (ViewAnimator) findViewById(R.id.viewAnim);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        bindNameEdit = (ClearEditText) findViewById(R.id.cet_bind_name);
        bindIdCardEdit = (ClearEditText) findViewById(R.id.cet_bind_idCardNum);
        bindPhoneEdit = (ClearEditText) findViewById(R.id.cet_bind_phone);
        bindCodeEdit = (ClearEditText) findViewById(R.id.cet_bind_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        bindPhoneView = (TextView) findViewById(R.id.tv_bind_phone);
        idCardLayout = (LinearLayout) findViewById(R.id.ll_idCardNum);
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // Opens the keyboard on the bind name field by default. initData may open it again on the
        // field that the chosen mode shows.
        KeyboardUtil.popInputMethod(bindNameEdit);
    }

    @Override
    public void initData(Bundle bundle) {
        // With a null bundle nothing below runs. The title and visible child keep their layout
        // defaults, companyAccount stays false and isBind stays false, so a confirm tap goes to
        // verifyIdentity.
        if (null != bundle) {
            companyAccount = SPManager.getInstance().getBoolean(context, "company_account_type", false);
            if (companyAccount) {
                titleBar.setTitle(getString(R.string.jrmf_wp_get_pwd_title));
                idCardLayout.setVisibility(View.GONE);
                nameLayout.setVisibility(View.GONE);
                // Child 0 is the code form used in company and bind modes. Child 1 holds nameEdit
                // and idCardEdit, which verifyIdentity reads.
                viewAnimator.setDisplayedChild(0);
                phoneNumber = SPManager.getInstance().getString(context, "jrmf_mn", "");
                bindPhoneEdit.setVisibility(View.GONE);
                bindPhoneView.setVisibility(View.VISIBLE);
                // The phone can't be edited in this mode. The stored number is shown through
                // StringUtil.phoneNumReplace and its edit field is hidden, so sendCompanyCode
                // always sends the stored number.
                bindPhoneView.setText(StringUtil.phoneNumReplace(phoneNumber));
            } else {
                isBind = bundle.getBoolean("isBind");
                if (isBind) {
                    titleBar.setTitle(getString(R.string.jrmf_wp_get_pwd_title));
                    idCardLayout.setVisibility(View.VISIBLE);
                    nameLayout.setVisibility(View.VISIBLE);
                    viewAnimator.setDisplayedChild(0);
                    KeyboardUtil.popInputMethod(bindNameEdit);
                } else {
                    titleBar.setTitle(getString(R.string.jrmf_wp_check_identify_info));
                    viewAnimator.setDisplayedChild(1);
                    KeyboardUtil.popInputMethod(nameEdit);
                }
            }
        }
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            finish();
        } else if (id == R.id.btn_confirm) {//下一步
            // Each action is guarded by NoDoubleClickUtils, so a quick second tap doesn't start a
            // second request.
            if (!NoDoubleClickUtils.isDoubleClick())
                submitForm();
        } else if (id == R.id.tv_send_code) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (companyAccount) {
                    sendCompanyCode();
                } else {
                    sendBindCode();
                }
            }
        }
    }

    /**
     * @请求验证码
     */
    private void sendCompanyCode() {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);
        // On success the returned mobileToken is kept for verifyCode, and a CountUtil is started
        // on the send-code view with 60000 and 1000. On a failure or an unsuccessful response the
        // message is shown and mobileToken keeps its earlier value.
        HttpManager.sendFindTranPwdCode(context, userToken, phoneNumber, new OkHttpModelCallBack<SmsCodeModel>() {

            @Override
            public void onSuccess(SmsCodeModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null model is reported as a network error, and the token is left untouched.
                if (null == model) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_network_error));
                    return;
                }
                if (model.isSuc()) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_verify_code_suss));
                    new CountUtil(60000, 1000, GetPwdActivity.this.sendCodeView, 0).start();
                    mobileToken = model.mobileToken;
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String e) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, e);
            }
        });
    }

    /**
     * @发送短信绑定手机验证码
     */
    private void sendBindCode() {
        //检测姓名
        String name = bindNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_name_error));
            return;
        }
        //检测身份证号码
        String idCardNum = bindIdCardEdit.getText().toString().trim();
        // Fields are checked in the order name, ID number, phone. The first failure shows its own
        // message and returns before any request or loading dialog.
        if (!StringUtil.isIDCard(idCardNum)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_id_card_error));
            return;
        }
        //检测手机号码
        String phoneNumber = bindPhoneEdit.getText().toString().trim();
        if (!StringUtil.isMobile(phoneNumber)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_phone_num_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);
        // Name, ID number and phone go to the server with this request. The later confirm in
        // submitBindVerification validates the fields again but sends only mobileToken and the
        // code.
        HttpManager.sendResetTranPwdCode(context, userToken, name, idCardNum, phoneNumber, new OkHttpModelCallBack<SmsCodeModel>() {

            @Override
            public void onSuccess(SmsCodeModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_verify_code_suss));
                    new CountUtil(60000, 1000, GetPwdActivity.this.sendCodeView, 0).start();
                    mobileToken = model.mobileToken;
                } else {

                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String e) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, e);
            }
        });

    }

    /**
     * @验证输入的信息
     */
    private void submitForm() {
        // Company mode validates here. The other two modes do their own field checks inside the
        // method they are routed to.
        if (companyAccount) {
            if (StringUtil.isEmpty(mobileToken)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_wp_req_code));
                return;
            }
            String code = bindCodeEdit.getText().toString().trim();
            // After trimming, the code must be exactly six characters. For example, "123456"
            // passes, while "12345" or "1234567" shows the code error. The characters themselves
            // are not checked.
            if (StringUtil.isEmpty(code) || code.length() != 6) {
                ToastUtil.showToast(context, getString(R.string.jrmf_wp_input_code_error));
                return;
            }
            verifyCode(code);//企业账户验证验证码是否正确
        } else {
            if (isBind) {
                submitBindVerification();
            } else {
                verifyIdentity();
            }
        }
    }

    /**
     * @验证短信
     */
    private void verifyCode(String code) {
        // Repeats the token check from submitForm, so this method never sends a request without a
        // token, whatever calls it.
        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_req_code));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading), this);
        HttpManager.verifyFindTranPwdCode(context, userToken, mobileToken, code, new OkHttpModelCallBack<ValiTokenModel>() {

            @Override
            public void onSuccess(ValiTokenModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    // Hands the server's valiToken to SetPwdActivity in the VALITOKEN state, then
                    // finishes so that going back doesn't reopen this form.
                    SetPwdActivity.startWithValiToken(context, SetPwdState.VALITOKEN, model.valiToken);
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String e) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, e);
            }
        });
    }

    /**
     * @验证用户身份
     */
    private void verifyIdentity() {
        //检测姓名
        final String name = nameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_name_error));
            return;
        }
        //检测身份证号码
        final String idCardNum = idCardEdit.getText().toString().trim();
        if (!StringUtil.isIDCard(idCardNum)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_id_card_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_wp_loading));
        // No SMS code is needed here. Name and ID number are sent directly, and the valiToken
        // returned on success plays the role the code check has in the other modes.
        HttpManager.findTranPwdByUserInfo(context, userToken, name, idCardNum, new OkHttpModelCallBack<ValiTokenModel>() {

            @Override
            public void onSuccess(ValiTokenModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (model.isSuc()) {
                    SetPwdActivity.startWithValiToken(context, SetPwdState.VALITOKEN, model.valiToken);
                    finish();
                } else {
                    // A failed check leaves the form as entered, so the user can correct it and
                    // tap confirm again.
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String e) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, e);
            }
        });
    }

    /**
     * Confirm step of the bind flow. It validates the same three fields as sendBindCode, in the
     * same order. It then requires a stored mobileToken and a six-character code, and sends the
     * token and code to verifyFindUTranPwdCode.
     */
    private void submitBindVerification() {

        //检测姓名
        String name = bindNameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_name_error));
            return;
        }
        //检测身份证号码
        String idCardNum = bindIdCardEdit.getText().toString().trim();
        if (!StringUtil.isIDCard(idCardNum)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_id_card_error));
            return;

        }
        //检测手机号码
        String phoneNumber = bindPhoneEdit.getText().toString().trim();
        if (!StringUtil.isMobile(phoneNumber)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_phone_num_error));
            return;

        }
        // The token comes only from an earlier successful sendBindCode. Without one, the user is
        // asked to request a code first.
        if (StringUtil.isEmpty(mobileToken)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_req_code));
            return;
        }
        String code = bindCodeEdit.getText().toString().trim();
        if (StringUtil.isEmpty(code) || code.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_input_code_error));
            return;
        }
        // No loading dialog is opened for this request, so neither callback closes one.
        HttpManager.verifyFindUTranPwdCode(context, userToken, mobileToken, code, new OkHttpModelCallBack<ValiTokenModel>() {

            @Override
            public void onSuccess(ValiTokenModel model) {
                // A null model is treated as a network error and the screen stays open.
                if (null == model) {
                    ToastUtil.showToast(context, getString(R.string.jrmf_wp_network_error));
                    return;
                }
                if (model.isSuc()) {
                    // This uses the same hand-off as the other two modes, so SetPwdActivity gets
                    // one kind of token whichever path verified the user.
                    SetPwdActivity.startWithValiToken(context, SetPwdState.VALITOKEN, model.valiToken);//绑定手机验证成功跳转到设置密码页面
                    finish();
                } else {
                    ToastUtil.showToast(context, model.respmsg);
                }
            }

            @Override
            public void onFail(String e) {
                // The failure text from the callback is shown as is, and mobileToken stays set, so
                // the user can retry with the same code.
                ToastUtil.showToast(context, e);
            }
        });
    }
}
