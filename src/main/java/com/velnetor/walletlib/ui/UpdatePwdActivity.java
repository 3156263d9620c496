/*
 * Reads a new payment password. initView binds the title bar, input field and submit button, and
 * initListener wires the back and submit clicks and raises the soft keyboard for the field.
 * Tapping submit runs checkPassword.
 */
package com.velnetor.walletlib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;

public class UpdatePwdActivity extends BaseActivity {
    public Button submitButton;
    public ClearEditText pwdEditText;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_update_pwd;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        pwdEditText = (ClearEditText) findViewById(R.id.cet_pwd);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Opens the keyboard on the password field as soon as the listeners are set.
        KeyboardUtil.popInputMethod(pwdEditText);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle("修改支付密码");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_submit) {
            checkPassword();
        }

    }

    /**
     * The input is trimmed first, so surrounding spaces do not count toward the length. An empty
     * entry, or any length other than six such as "12345", shows the error toast.
     */
    private void checkPassword(){
        String password = pwdEditText.getText().toString().trim();
        if(StringUtil.isEmpty(password)||password.length()!=6){
            ToastUtil.showToast(context,getString(R.string.jrmf_w_set_pwd_error));
        }
    }


}
