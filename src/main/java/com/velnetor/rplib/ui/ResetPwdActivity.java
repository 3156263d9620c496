/*
 * Screen where the user types a new six-character transaction password twice and submits it with a
 * verification token passed in by the caller. start puts the token in the intent extras and
 * initData reads it back. initView binds the views and disables the button, and the two text
 * watchers re-check both fields after every edit. Pressing the button compares the fields, shows a
 * loading dialog and calls HttpManager.modifyTranPwd with the inherited userid and thirdToken. The
 * callback closes the dialog, then either shows the server's message or shows a success toast and
 * closes the screen a second later.
 */
package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.wrapper.BaseTextWatcher;

public class ResetPwdActivity extends BaseActivity {
    public EditText passwordEdit;
    public EditText confirmPwdEdit;

    public Button nextButton;
    public String valiToken;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_reset_pwd;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // With no extras bundle, valiToken stays null and is sent to the request as null.
            valiToken = bundle.getString("valiToken");
        }
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Both watchers run the same check, so the button state always reflects both fields,
        // whichever one was edited.
        passwordEdit.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                validateInput();
            }
        });
        confirmPwdEdit.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                validateInput();
            }
        });
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The button stays disabled until validateInput finds six characters in both fields.
        setNextButtonEnabled(false);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            submit();
        }
    }

    public static void start(Activity activity, String valiToken) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("valiToken", valiToken);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 输入数据有效性判断
     */
    private void validateInput() {
        // Length is counted after trimming, so " 12345 " counts as 5 characters and keeps the
        // button disabled.
        String password = passwordEdit.getText().toString().trim();
        if (password == null || password.length() != 6) {
            setNextButtonEnabled(false);
            return;
        }
        password = confirmPwdEdit.getText().toString().trim();
        if (password == null || password.length() != 6) {
            setNextButtonEnabled(false);
            return;
        }
        // Reached only when both fields have exactly six trimmed characters; whether they match is
        // checked later, in submit.
        setNextButtonEnabled(true);
    }

    private void submit() {
        String password = passwordEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        // Both values are trimmed before comparing, so "123456 " and "123456" count as equal and
        // the trimmed value is what gets sent.
        if (!password.equals(confirmPwd)) {
            ToastUtil.showToast(context, getString(R.string.pwd_not_same));
            return;
        }

        // The loading dialog opens before the request, and both callback branches close it.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.modifyTranPwd(context, userid, thirdToken, valiToken, password,
                new OkHttpModelCallBack<BaseModel>() {
                    @Override
                    public void onFail(String errorMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        // A response can reach onSuccess and still report failure through
                        // isSuccess; in that case the screen stays open and respmsg is shown.
                        if (model.isSuccess()) {
                            ToastUtil.showToast(context, getString(R.string.res_pwd_succ));
                            // Posting through the button runs finish 1000 ms later on the UI
                            // thread, after the success toast has been shown.
                            nextButton.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtil.showToast(context, model.respmsg);
                        }

                    }
                });
    }

    /**
     * 修改按钮样式
     */
    private void setNextButtonEnabled(boolean clickable) {
        // Clickability, background and text colour always change together, so a disabled button
        // also looks grey.
        if (clickable) {
            setClickable(nextButton, true);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_selector_common_btn);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_b_white));
        } else {
            setClickable(nextButton, false);
            nextButton.setBackgroundResource(R.drawable.jrmf_rp_bg_gray_round);
            nextButton.setTextColor(getResources().getColor(R.color.jrmf_rp_black));
        }
    }
}
