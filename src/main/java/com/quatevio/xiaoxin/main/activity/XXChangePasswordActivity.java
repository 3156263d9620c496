/*
 * Runs a two-stage password change. In the first stage the entered current password is checked for
 * format and then verified by the server. When verification succeeds, isConfirmOldPassword flips
 * to false, the hidden layout is shown, the first field is retitled and cleared, and confirm then
 * sends the saved old password with the new one. That flag is the state shared by onClick, the
 * text watcher and the verification callback, so all three switch together. A successful update
 * stores the returned account and token and closes the screen.
 */
package com.quatevio.xiaoxin.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatevio.xiaoxin.AppCache;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerEmptyBean;
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult;
import com.quatevio.xiaoxin.commonlibrary.http.net.login.XXLoginNetUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.RexUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.login.XXLoginActivity;
import com.netease.nim.avchatkit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class XXChangePasswordActivity extends UI implements View.OnClickListener {

    public TextView cellphone;
    public TextView oldPasswordTTitle;
    public ClearableEditTextWithIcon oldPassword;
    public ClearableEditTextWithIcon newPassword;
    public Button confirm;
    public RelativeLayout changePasswordRl;
    public String oldPasswords;
    //当前是否处于确认原密码的阶段
    public boolean isConfirmOldPassword = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(2131493374);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = 2131756290;
        setToolBar(com.velnetor.rplib.R.id.toolbar, options);
        initView();
    }

    private void initView() {
        cellphone = findView(R.id.xx_cellphone);
        oldPasswordTTitle = findView(R.id.xx_old_password_title);
        oldPassword = findView(R.id.xx_old_password);
        newPassword = findView(R.id.xx_new_password);
        confirm = findView(R.id.xx_confirm);
        changePasswordRl = findView(R.id.xx_change_password_rl);
        // Both fields are capped at 32 characters, so longer typed or pasted text is cut off
        // before any format check sees it.
        oldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        oldPassword.addTextChangedListener(textWatcher);
        newPassword.addTextChangedListener(textWatcher);
        confirm.setOnClickListener(this);
        CustomerDataBean infoDataBean = XxUserUtils.INSTANCE.getUserData();
        // Without cached user data the phone view keeps whatever text the layout gives it.
        if (infoDataBean!=null)
        cellphone.setText(infoDataBean.getMobile());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xx_confirm) {
            if (isConfirmOldPassword) {
                // Kept in a field because the first field is cleared after verification, yet stage
                // two still has to send this value as the old password.
                oldPasswords = oldPassword.getText().toString();
                if (!RexUtils.isValidPassword(oldPasswords)) {
                    showToast(2131755673);
                    return;
                }
                verificationOldPassowrd(oldPasswords);
            } else {
                // In stage two the first field holds a fresh entry, so both fields must match
                // exactly; TextUtils.equals compares their contents.
                String oldP = oldPassword.getText().toString();
                String newP = newPassword.getText().toString();
                if (!TextUtils.equals(oldP, newP)) {
                    showToast(2131756294);
                    return;
                }
                if (!RexUtils.isValidPassword(newP)) {
                    showToast(2131755673);
                    return;
                }
                // Sends the value verified in stage one, not the current first-field text.
                updatePassword(oldPasswords, newP);
            }
        }

    }

    /**
     * 更新密码
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private void updatePassword(final String oldPwd, final String newPwd) {
        // When offline, no dialog is shown and no request is made, so the user stays in the same
        // stage.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }

        // The progress dialog cannot be cancelled and is dismissed only in onNext or onError.
        DialogMaker.showProgressDialog(this, getString(2131755205), false);

        XXLoginNetUtils.getInstance()
                .updatePassword(oldPwd, newPwd, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to compositeDisposable ties the request to the
                        // container's lifetime, alongside bindToLifecycle.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerDataBean> result) {
                        DialogMaker.dismissProgressDialog();
                        if (result.isSuccess()) {
                            showToast(2131756295);
                            // On success the response data is read without a null check, so the
                            // server must return account data whenever it reports success.
                            AppCache.setAccount(result.getData().getAccid());
                            saveLoginInfo(result.getData().getAccid(), result.getData().getYxToken());
                            finish();
                        } else {
                            showToast(2131756292, result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(2131756293);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Persists the account and token that the update response returns.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    private void switchToLoginPage() {
        XXLoginActivity.start(this);
    }

    /**
     * 验证原密码
     *
     * @param oldPassword 原密码
     */
    private void verificationOldPassowrd(final String oldPassword) {
        if (!NetworkUtil.isNetAvailable(this)) {
            showToast(R.string.network_is_not_available);
            return;
        }
        DialogMaker.showProgressDialog(this, getString(2131755223), false);
        XXLoginNetUtils.getInstance()
                .verifyOldPassword(oldPassword, this.bindToLifecycle())
                .subscribe(new Observer<HttpResult<CustomerEmptyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(HttpResult<CustomerEmptyBean> longHttpResult) {
                        DialogMaker.dismissProgressDialog();
                        if (longHttpResult.isSuccess()) {
                            showToast(2131756298);
                            // After this, onClick takes the update branch and the text watcher
                            // uses its second-stage rule.
                            isConfirmOldPassword = false;
                            changePasswordRl.setVisibility(View.VISIBLE);
                            oldPasswordTTitle.setText(getResources().getString(2131756304));
                            // Clearing the field fires the text watcher, which disables confirm
                            // until something is typed again.
                            XXChangePasswordActivity.this.oldPassword.setText("");
                        } else {
                            showToast(2131756296, longHttpResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        showToast(2131756297);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Assigned as a field initializer so it already exists when initView attaches it to both
     * fields during onCreate.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isOldRight;
            if (isConfirmOldPassword) {
                isOldRight = oldPassword.getText().length() > 0;
            } else {
                isOldRight = oldPassword.getText().length() > 0 && newPassword.getText().length() >= 0;
            }
            // With either field edited, confirm is enabled only while the first field is
            // non-empty; for example, after the clear at verification it stays off until one
            // character is typed.
            confirm.setEnabled(isOldRight);
        }
    };
}
