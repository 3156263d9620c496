/*
 * Drives a payment-password screen in three modes chosen by the static pageType. In
 * verificationPsw mode, filling the six-cell grid checks the current password with the server; on
 * success it stores that password in the static password field and relaunches this activity as
 * ModifyPsw. ModifyPsw and SeekPsw show two text fields, and the next button requires them to
 * match. It then sends either an update that uses the stored old password, or a reset that uses
 * the mobile token and code from the intent extras. The mode travels in a static field rather than
 * the intent, so start must run before the activity reads it in initData and onClick.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.PasswordOperation;
import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.http.model.CommonResultModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.tools.view.passwordview.GridPasswordView;

/**
 * 1.修改交易操作
 * 2.找回交易密码
 */
public class PwdCheckActivity extends BaseActivity {

    private GridPasswordView passwordView;
    private LinearLayout modifyPswLayout;
    private LinearLayout inputPswLayout;
    private ClearEditText pwdEdit;
    private ClearEditText confirmPwdEdit;
    private Button nextButton;
    private TextView promptText;
    private TextView confirmPromptText;

    /**
     * Set by both start overloads and read in initData and onClick; being static it is shared by
     * every instance, so a later start call changes the mode an already open instance sees on its
     * next click.
     */
    public static PasswordOperation pageType;

    private LeftAndRightDialogFragment dialog;
    /**
     * Holds the old password verified in verificationPsw mode so the ModifyPsw instance that
     * replaces it can send it to updatePassword; it is static because the verifying instance
     * finishes before the new one runs.
     */
    private static String password;

    /**
     * Filled only in SeekPsw mode, from the "mobileToken" extra; stays null in the other modes.
     */
    private String mobileToken;
    /**
     * Filled only in SeekPsw mode, from the "code" extra.
     */
    private String verifyCode;


    /**
     * Adds no extras, so it suits the modes that need no token or code; the mode reaches the new
     * activity only through pageType.
     */
    public static void start(final Activity activity, PasswordOperation operation) {
        Intent intent = new Intent(activity, PwdCheckActivity.class);
        Bundle bundle = new Bundle();
        pageType = operation;
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start(
            final Activity activity, PasswordOperation operation, String mobileToken, String verifyCode) {
        Intent intent = new Intent(activity, PwdCheckActivity.class);
        Bundle bundle = new Bundle();
        // The keys "mobileToken" and "code" must match the ones initData reads in SeekPsw mode.
        bundle.putString("mobileToken", mobileToken);
        bundle.putString("code", verifyCode);
        pageType = operation;
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_pwd_check;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nextButton = (Button) findViewById(R.id.btn_next);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        modifyPswLayout = (LinearLayout) findViewById(R.id.lly_modify_pswd);
        inputPswLayout = (LinearLayout) findViewById(R.id.lly_input_pswd);
        pwdEdit = (ClearEditText) findViewById(R.id.cet_pwd);
        confirmPwdEdit = (ClearEditText) findViewById(R.id.cet_confirm_pwd);
        promptText = (TextView) findViewById(R.id.tv_password_prompt);
        confirmPromptText = (TextView) findViewById(R.id.tv_confirm_password);

        // Raises the keyboard for the grid in every mode; the two-field modes later raise it again
        // for pwdEdit in initData.
        KeyboardUtil.popInputMethod(passwordView.getEditText());
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // Verification starts as soon as the grid reports it is full; partial input in
                // onTextChanged is ignored.
                verifyPassword();
            }
        });
    }

    // 验证交易密码
    private void verifyPassword() {
        final String password = passwordView.getPassWord();
        // Only exactly six characters go on to the server, so "12345" shows the error toast and
        // sends nothing.
        if (StringUtil.isEmpty(password) || !(password.length() == 6)) {
            ToastUtil.showToast(context, getString(R.string.set_pwd_error));
            return;
        }
        // Every callback path below closes this loading dialog first, before any early return.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_e_loading), this);
        HttpManager.checkPassword(context, userId, thirdToken, password, new OkHttpModelCallBack<CommonResultModel>() {
            @Override
            public void onSuccess(CommonResultModel result) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (result == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                    return;
                }
                if (result.isSuccess()) {
                    // The password is saved before the new instance is started so that instance
                    // finds it, and finish removes the verification screen from the back stack.
                    savePassword(password);
                    start(PwdCheckActivity.this, PasswordOperation.ModifyPsw);
                    finish();
                } else {
                    // On rejection the grid is emptied for another try, and the dialog offers a
                    // route to password retrieval.
                    passwordView.clearPassword();
                    showLeftAndRightDialog(result.respmsg, "取消", "忘记密码");
                }
            }

            @Override
            public void onFail(String failMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.net_error_l));
            }
        });
    }

    // 验证交易失败提示框
    private void showLeftAndRightDialog(String content, String leftString, String rightString) {
        // A dialog is built only when none is held. Both buttons dismiss it and reset the field,
        // so the next failure builds a fresh dialog with the new message.
        if (dialog == null) {
            dialog = DialogDisplay.getInstance().dialogLeftAndRight(
                    content, leftString, rightString, new LeftAndRightDialogFragment.InputPwdErrorListener() {

                        @Override
                        public void onLeft() {
                            dialog.dismiss();
                            dialog = null;
                        }

                        @Override
                        public void onRight() {
                            dialog.dismiss();
                            AccountInfoModel accountInfoModel = new AccountInfoModel();
                            // The mobile number comes from SPManager under "mobileNo", falling
                            // back to an empty string, and is passed on to phone verification for
                            // the retrieval flow.
                            accountInfoModel.mobileNo = SPManager.getInstance().getString(
                                    PwdCheckActivity.this, "mobileNo", "");
                            PhoneVerificationActivity.start(
                                    PwdCheckActivity.this, PhoneOperation.RetrievePsw, accountInfoModel);
                            dialog = null;
                        }
                    });
        }
        dialog.showAllowingStateLoss(getFragmentManager());
    }

    @Override
    public void initData(Bundle data) {
        // A null or unlisted pageType falls to the last branch and leaves the layout as inflated,
        // with no title change.
        if (pageType == PasswordOperation.ModifyPsw) {
            toggleLayouts(true);
            titleBar.setTitle(getString(R.string.modify_password));
            promptText.setText(getString(R.string.new_password_prompt));
            confirmPromptText.setText(getString(R.string.new_confirm_password));
        } else if (pageType == PasswordOperation.SeekPsw) {
            toggleLayouts(true);
            titleBar.setTitle(getString(R.string.getback_password));
            promptText.setText(getString(R.string.password_prompt));
            confirmPromptText.setText(getString(R.string.confirm_password));
            mobileToken = data.getString("mobileToken");
            verifyCode = data.getString("code");
        } else if (pageType == PasswordOperation.verificationPsw) {
            toggleLayouts(false);
            titleBar.setTitle(getString(R.string.modify_password));
            // Returns early so the keyboard stays on the grid instead of moving to pwdEdit.
            return;
        } else {
            return;
        }
        // Reached only by the two form modes, which both show pwdEdit.
        KeyboardUtil.popInputMethod(pwdEdit);
    }

    /**
     * true shows the two-field form and hides the grid; false does the reverse.
     */
    private void toggleLayouts(boolean isModify) {
        if (isModify) {
            modifyPswLayout.setVisibility(View.VISIBLE);
            inputPswLayout.setVisibility(View.GONE);
        } else {
            inputPswLayout.setVisibility(View.VISIBLE);
            modifyPswLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) { // 返回
            finish();
        } else if (id == R.id.btn_next) {
            String pwd = pwdEdit.getText().toString();
            String confirmPwd = confirmPwdEdit.getText().toString();
            // Only the match is checked here; emptiness and length are checked inside the two
            // submit methods. A matching pair in verificationPsw mode does nothing, since neither
            // branch applies.
            if (StringUtil.isSameStr(pwd, confirmPwd)) {
                if (pageType == PasswordOperation.SeekPsw) {
                    submitFindPassword();
                } else if (pageType == PasswordOperation.ModifyPsw) {
                    modifyPassword();
                }
            } else {
                ToastUtil.showLongToast(this, "密码不一致");
            }
        }
    }

    // 修改交易密码
    private void modifyPassword() {
        // Reading pwdEdit alone is enough, because onClick has already checked that it equals the
        // confirm field.
        final String newPassword = pwdEdit.getText().toString();
        if (StringUtil.isEmpty(newPassword) || newPassword.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.set_pwd_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_e_loading), this);
        HttpManager.updatePassword(
                context, userId, thirdToken, password, newPassword, new OkHttpModelCallBack<CommonResultModel>() {
                    @Override
                    public void onSuccess(CommonResultModel result) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (result == null) {
                            ToastUtil.showToast(context, getString(R.string.net_error_l));
                            return;
                        }
                        if (result.isSuccess()) {
                            // On success the screen just closes, with no confirmation toast.
                            finish();
                        } else {
                            ToastUtil.showToast(context, result.respmsg);
                            passwordView.clearPassword();
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                    }
                });
    }

    // 提交找回交易密码
    private void submitFindPassword() {
        final String newPassword = pwdEdit.getText().toString();
        if (StringUtil.isEmpty(newPassword) || newPassword.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.set_pwd_error));
            return;
        }

        if (StringUtil.isEmpty(mobileToken) || StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showToast(context, getString(R.string.find_pwd_error));
        }

        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_e_loading), this);
        // Unlike modifyPassword, no old password is sent. The mobile token and code from phone
        // verification authorise the reset instead.
        HttpManager.resetPassword(
                context, userId, thirdToken, mobileToken, verifyCode, newPassword, new OkHttpModelCallBack<CommonResultModel>() {
                    @Override
                    public void onSuccess(CommonResultModel result) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (result == null) {
                            ToastUtil.showToast(context, getString(R.string.net_error_l));
                            return;
                        }
                        if (result.isSuccess()) {
                            finish();
                        } else {
                            ToastUtil.showToast(context, result.respmsg);
                            passwordView.clearPassword();
                        }
                    }

                    @Override
                    public void onFail(String failMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, getString(R.string.net_error_l));
                    }
                });
    }


    /**
     * Writes the static field, so the value outlives this instance and is read by the ModifyPsw
     * instance launched next.
     */
    private static void savePassword(String password) {
        PwdCheckActivity.password = password;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
