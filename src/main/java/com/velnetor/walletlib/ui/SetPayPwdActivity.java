/*
 * Collects a new six-character payment password twice, checks it locally, and sends it to one of
 * three server calls chosen by the integer fromKey that a launch method puts in the start bundle.
 * A fromKey of 4 carries a name and ID number and sets the password with identity; 3 and 6 carry a
 * validation token and update an existing password; any other value sets a password plainly. Each
 * request shows a loading dialog that both callbacks close. On success it stores "isHasPwd" as 1,
 * finishes or refreshes related screens found through CusActivityManager, and finishes itself; on
 * failure it only shows a toast, so the user stays here and can retry.
 */
package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BaseModel;

public class SetPayPwdActivity extends BaseActivity {
    public ClearEditText pwdEditText;
    public ClearEditText confirmPwdEditText;
    public Button confirmButton;

    /**
     * Read only when fromKey is 3 or 6, and sent to updatePayPwd; null on every other path.
     */
    public String valiToken;


    /**
     * Stays -1 when initData gets no bundle, and -1 falls through to the plain submitPwd path in
     * confirmInput.
     */
    public int fromKey = -1;
    /**
     * name and idCardNum are read only for fromKey 4 and are both sent to setPwdWithIdentity and
     * shown on AccountInfoActivity after success.
     */
    public String name;
    public String idCardNum;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_set_pay_pwd;
    }

    @Override
    public void initView() {
        // titleBar is not declared in this class; it must be assigned here before initData sets
        // its title and initListener reads its back icon.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        pwdEditText = (ClearEditText) findViewById(R.id.cet_pwd);
        confirmPwdEditText = (ClearEditText) findViewById(R.id.cet_confirm_pwd);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // Raises the soft keyboard on the first password field.
        KeyboardUtil.popInputMethod(pwdEditText);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With a null bundle nothing is read: fromKey keeps -1 and no title is set. The keys here
        // match the ones the static launch methods put into the Intent.
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 takes the plain set-password
            // branch.
            fromKey = savedInstanceState.getInt("fromKey");
            if (fromKey == 4) {
                this.name = savedInstanceState.getString("name");
                this.idCardNum = savedInstanceState.getString("idCardNum");
                titleBar.setTitle("设置支付密码");
            } else if (fromKey == 3 || fromKey == 6) {
                // these sources change an existing password using a validation token
                titleBar.setTitle("修改支付密码");
                valiToken = savedInstanceState.getString("valiToken");
            } else {
                titleBar.setTitle("设置支付密码");
            }

        }
    }

    @Override
    public void initListener() {
        // The activity itself is the listener; onClick tells the back icon and the confirm button
        // apart by view id.
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // Drops a tap that NoDoubleClickUtils reports as a repeat, so one burst of taps starts
            // at most one request.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                confirmInput();
            }
        }
    }

    /**
     * Sends valiToken with the new password; only reached for fromKey 3 or 6.
     */
    private void resetPayPwd(final String pwd) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.updatePayPwd(context, userId, thirdToken, valiToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String info) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, info);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A null model is reported as a network error, while a model whose isSuccess is
                // false shows the server's respmsg.
                if (baseModel != null) {
                    if (baseModel.isSuccess()) {
                        // The flag is written before this screen finishes, so screens that read
                        // SPManager afterwards see that a password now exists.
                        SPManager.getInstance().putInt(context, "isHasPwd", 1);
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_set_pwd_suc));
                        // Also closes the screen matching the fromKey: GetPwdActivity for 6,
                        // PwdCheckActivity for 3.
                        if (fromKey == 6) {
                            CusActivityManager.getInstance().finishActivity(GetPwdActivity.class);
                        } else if (fromKey == 3) {
                            CusActivityManager.getInstance().finishActivity(PwdCheckActivity.class);
                        }
                        SetPayPwdActivity.this.finish();
                    } else {
                        ToastUtil.showToast(context, baseModel.respmsg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                }
            }
        });
    }

    /**
     * Both fields are trimmed before checking. For example, "12345 " trims to "12345" with length
     * 5 and gets the format error; "123456" against "123465" gets the mismatch toast. Only the
     * length is checked, not which characters are used.
     */
    private void confirmInput() {
        String pwd = pwdEditText.getText().toString().trim();
        if (StringUtil.isEmpty(pwd) || pwd.length() != 6) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_set_pwd_error));
        } else if (!pwd.equals(confirmPwdEditText.getText().toString().trim())) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_pwd_not_same));
        } else {
            // Same fromKey split as initData, so the title shown and the request sent always
            // agree.
            if (fromKey == 4) {
                submitIdentityPwd(pwd);
            } else if (fromKey == 3 || fromKey == 6) {
                resetPayPwd(pwd);
            } else {
                submitPwd(pwd);
            }
        }
    }

    private void submitIdentityPwd(final String pwd) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.setPwdWithIdentity(context, userId, thirdToken, name, idCardNum, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String info) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, info);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (baseModel != null) {
                    if (baseModel.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_set_pwd_suc));
                        SPManager.getInstance().putInt(context, "isHasPwd", 1);
                        // Closes the identity screen, then updates screens that may still be open:
                        // findActivity can return null, so each is guarded. AccountInfoActivity
                        // gets the name and ID number just sent.
                        CusActivityManager.getInstance().finishActivity(IdentityAuthenActivity.class);
                        AccountInfoActivity accountInfoActivity = CusActivityManager.getInstance().findActivity(AccountInfoActivity.class);
                        if (accountInfoActivity != null) {
                            accountInfoActivity.showAccountInfo(name, idCardNum);
                        }

                        SecureSettingActivity secureSettingActivity = CusActivityManager.getInstance().findActivity(SecureSettingActivity.class);
                        if (secureSettingActivity != null) {
                            secureSettingActivity.refresh();
                        }
                        SetPayPwdActivity.this.finish();
                    } else {
                        ToastUtil.showToast(context, baseModel.respmsg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                }
            }
        });
    }

    /**
     * Used for every fromKey other than 3, 4 and 6, including -1 and 0.
     */
    private void submitPwd(final String pwd) {
        DialogDisplay.getInstance().dialogLoading(context, "", this);
        HttpManager.setPayPwd(context, userId, thirdToken, pwd, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String info) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, info);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (baseModel != null) {
                    if (baseModel.isSuccess()) {
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_set_pwd_suc));
                        SPManager.getInstance().putInt(context, "isHasPwd", 1);
                        // For fromKey 5 the two add-card screens are closed as well, in
                        // second-then-first order.
                        if (fromKey == 5) {
                            CusActivityManager.getInstance().finishActivity(AddCardSecondActivity.class);
                            CusActivityManager.getInstance().finishActivity(AddCardFirstActivity.class);
                        }
                        SecureSettingActivity secureSettingActivity = CusActivityManager.getInstance().findActivity(SecureSettingActivity.class);
                        if (secureSettingActivity != null) {
                            secureSettingActivity.refresh();
                        }
                        SetPayPwdActivity.this.finish();
                    } else {
                        ToastUtil.showToast(context, baseModel.respmsg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.jrmf_w_net_error_l));
                }
            }
        });
    }

    /**
     * Pairs with fromKey 3 or 6; other values would make confirmInput ignore the token.
     */
    public static void launchWithValiToken(Activity activity, int fromKey, String valiToken) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        bundle.putString("valiToken", valiToken);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Takes fromKey last, unlike the other launchers; only a fromKey of 4 makes initData read name
     * and idCardNum.
     */
    public static void launchWithIdentity(Activity activity, String name, String idCardNum, int fromKey) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("idCardNum", idCardNum);
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Carries only fromKey, so valiToken, name and idCardNum stay null and the screen goes down
     * the plain set path unless fromKey is 3, 4 or 6.
     */
    public static void launchWithSource(Activity activity, int fromKey) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromKey", fromKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
