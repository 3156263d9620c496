/*
 * Runs a two-step screen that collects a real name and ID card number and then a six-digit payment
 * password, or only the password. The isComplete and isAuthentication extras from start pick the
 * first step in initView. onClick tells the steps apart by the button's label, and in the password
 * step the same flags pick one of three server requests. submitIdentityInfo keeps the checked name
 * and ID in static fields that submitIdentityWithPassword sends later. Each request callback
 * closes the loading dialog, then shows a toast and closes the screen when the server reports
 * success.
 */
package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.floattextview.FloatingLabelTextView;
import com.velnetor.tools.view.passwordview.GridPasswordView;

/**
 *  描述: 填写身份信息
 */
public class SettingPswdActivity extends BaseActivity {

    public ActionBarView titleBar;

    public FloatingLabelTextView nameInput;
    public FloatingLabelTextView idCardInput;
    public TextView paymentPwdText;
    /**
     * 下一步,完成
     */
    public Button nextButton;

    public LinearLayout paymentPasswordLayout;
    public LinearLayout fuminLayout;

    public GridPasswordView passwordView;

    /**
     * Static, so the name and ID are shared by every instance of this screen and keep the last
     * values accepted by submitIdentityInfo until it runs again.
     */
    public static String realName;
    public static String idCardNo;
    /**
     * Only the value 1 counts as set for either flag; initView stores -1 when the extra is
     * missing.
     */
    public int isComplete;

    public int isAuthentication;

    /**
     * Both flags travel as int extras under the keys that initView reads back.
     */
    public static void start(Activity activity, int isComplete, int isAuthentication) {

        LogUtil.e("tag", "/isCompleteInfo  " + isComplete);

        Intent intent = new Intent(activity, SettingPswdActivity.class);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("isAuthentication", isAuthentication);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_setting_pswd;
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // A missing extra gives -1, and -1 for both flags falls through to the identity step.
        isAuthentication = getIntent().getIntExtra("isAuthentication", -1);
        isComplete = getIntent().getIntExtra("isComplete", -1);

        titleBar = (ActionBarView) findViewById(R.id.actionbar);
        paymentPwdText = (TextView) findViewById(R.id.payment_pwd_text);
        nameInput = (FloatingLabelTextView) findViewById(R.id.ftv_realname);
        idCardInput = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        nextButton = (Button) findViewById(R.id.btn_next);
        paymentPasswordLayout = (LinearLayout) findViewById(R.id.payment_password_lly);
        passwordView = (GridPasswordView) findViewById(R.id.grid_psd_view);
        fuminLayout = (LinearLayout) findViewById(R.id.ll_fumin);

        // isComplete is checked first, so with both flags at 1 the password step opens with the
        // payment password hint visible.
        if (isComplete == 1) {//已经完成假实名
            LogUtil.e("tag", "已经假实名");
            showPasswordStep(true);
        } else if (isAuthentication == 1) {//已经实名
            LogUtil.e("tag", "已经真实名");
            showPasswordStep(false);
        } else { //未实名
            LogUtil.e("tag", "没有真实名");
            // The button gets the "next" label here, and onClick compares against that label to
            // know it is still in the identity step.
            titleBar.setTitle(getString(R.string.jrmf_rp_identity_actionbar_sm));
            nextButton.setText(getString(R.string.jrmf_rp_identity_bt_next));
            paymentPasswordLayout.setVisibility(View.GONE);
            // The fumin layout is shown only when JrmfClient allows it; showPasswordStep later
            // makes it INVISIBLE either way.
            if (JrmfClient.getShowFumin()) {
                fuminLayout.setVisibility(View.VISIBLE);
            }

            KeyboardUtil.popInputMethod(nameInput.getEditText());
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            // Taps that come too close together are ignored, so one press cannot send a request
            // twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The step is read from the button label: it equals the "next" string only until
            // showPasswordStep swaps it for the "ok" string.
            if (nextButton.getText().toString().equals(getString(R.string.jrmf_rp_identity_bt_next))) {
                submitIdentityInfo();
            } else {
                // A password shorter than six characters, for example "12345", shows a toast and
                // sends nothing.
                if (passwordView.getPassWord().length() < 6) {
                    ToastUtil.showLongToast(this, "请输入正确的支付密码");
                } else {
                    // This order differs from initView: with both flags at 1 the request is
                    // setPassword, and with neither flag set the identity details saved earlier
                    // are sent along with the password.
                    if (isAuthentication == 1) {
                        setPassword(passwordView.getPassWord());
                    } else if (isComplete == 1) {
                        updatePassword(passwordView.getPassWord());
                    } else {
                        submitIdentityWithPassword(passwordView.getPassWord());
                    }
                }
            }
        }
    }

    /**
     * 提交身份信息
     */
    private void submitIdentityInfo() {
        // Both inputs are trimmed before checking, so leading and trailing spaces are never
        // stored.
        String name = nameInput.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.name_error));
            return;
        }
        String idCardNo = idCardInput.getText().toString().trim();
        // If the ID fails the check, the screen stays on the identity step and nothing is saved.
        if (!StringUtil.isIDCard(idCardNo)) {
            ToastUtil.showToast(context, getString(R.string.id_card_error));
            return;
        }
        // The values are saved only after both checks pass.
        this.realName = name;
        this.idCardNo = idCardNo;

        // true makes the payment password hint visible as the password step opens.
        showPasswordStep(true);
    }

    /**
     * isNeedModify only decides whether paymentPwdText is shown. Every other change is the same:
     * the identity inputs are hidden, the password grid gets focus and the keyboard, and the title
     * and button switch to the password step. The new button label is what sends later taps into
     * onClick's password branch.
     */
    public void showPasswordStep(boolean isNeedModify) {
        if (isNeedModify) {
            paymentPwdText.setVisibility(View.VISIBLE);
        } else {
            paymentPwdText.setVisibility(View.GONE);
        }
        nameInput.setVisibility(View.GONE);
        idCardInput.setVisibility(View.GONE);
        paymentPasswordLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the layout's space on screen, unlike GONE.
        fuminLayout.setVisibility(View.INVISIBLE);
        passwordView.forceInputViewGetFocus();
        KeyboardUtil.popInputMethod(passwordView.getEditText());
        titleBar.setTitle(getString(R.string.jrmf_rp_identity_actionbar_mm));
        nextButton.setText(getString(R.string.jrmf_rp_identity_bt_ok));
    }

    /**
     * 真实名:设置支付密码.
     */
    private void setPassword(String pwd) {
        // The loading dialog opens before the request, and both callbacks close it before anything
        // else.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.setTranPwd(context, userid, thirdToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }

            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // On success a toast is shown and the screen finishes. On failure the server's
                // respmsg is shown and the user stays on the screen to try again.
                if (model.isSuccess()) {
                    //延迟关闭
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 600);
                    ToastUtil.showToast(SettingPswdActivity.this, "支付密码设置成功");
                    finish();
                } else {
                    ToastUtil.showToast(SettingPswdActivity.this, model.respmsg);
                }
            }
        });
    }

    /**
     * 假实名:提交身份和密码.
     */
    private void submitIdentityWithPassword(String pwd) {
        // Sends the static name and ID saved by submitIdentityInfo together with the entered
        // password.
        HttpManager.saveUserInfo(userid, thirdToken, realName, idCardNo, pwd, new
                OkHttpModelCallBack<BaseModel>() {

                    @Override
                    public void onFail(String msg) {
                        DialogDisplay.getInstance().dialogCloseLoading(SettingPswdActivity.this);
                        ToastUtil.showToast(context, msg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(SettingPswdActivity.this);
                        // A null model is reported as a network error. Any non-null model shows
                        // respmsg, and the screen closes only when it succeeded.
                        if (model == null) {
                            ToastUtil.showToast(context, getString(R.string.net_error_l));
                        } else {
                            LogUtil.e("tag", "实名认证返回结果 " + model.respstat);
                            LogUtil.e("tag", "实名认证返回结果 " + model.respmsg);
                            ToastUtil.showLongToast(SettingPswdActivity.this, model.respmsg);
                            if (model.isSuccess()) {
                                finish();
                            }
                        }
                    }
                });

    }

    /**
     * 假实名修改密码.
     */
    private void updatePassword(final String pwd) {
        // Only the new password is sent; this path is reached when isComplete is 1 and
        // isAuthentication is not.
        HttpManager.saveUserPwd(userid, thirdToken, pwd, new OkHttpModelCallBack<BaseModel>() {

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(SettingPswdActivity.this);
                ToastUtil.showToast(context, msg);
            }

            @Override

            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(SettingPswdActivity.this);
                // Same handling as submitIdentityWithPassword: a null model gives a network error,
                // otherwise respmsg is shown and the screen closes only on success.
                if (model == null) {
                    ToastUtil.showToast(context, getString(R.string.net_error_l));
                } else {
                    LogUtil.e("tag", "实名认证返回结果 " + model.respstat);
                    LogUtil.e("tag", "实名认证返回结果 " + model.respmsg);
                    ToastUtil.showLongToast(SettingPswdActivity.this, model.respmsg);
                    if (model.isSuccess()) {
                        finish();
                    }
                }
            }
        });
    }
}
