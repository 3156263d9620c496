package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;

/**
 * 实名认证: the user's real name and ID number, then the pay password is set with them
 * (SetPayPwdActivity, fromKey 4). fromKey: 1 account info, 2 security settings, 3 password check.
 */
public class IdentityAuthenActivity extends BaseActivity {
    public ClearEditText nameEdit;
    public ClearEditText idCardEdit;
    public Button nextButton;

    @Override
    public int getLayoutId() {
        // Same layout as GetPwdActivity, but no request is made from this screen.
        return R.layout.jrmf_w_activity_identity_authen;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        nextButton = (Button) findViewById(R.id.btn_next);
        // The keyboard opens on the name field as soon as the screen is shown.
        KeyboardUtil.popInputMethod(nameEdit);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_identity_title));
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            // Checked only locally. The name and ID number go straight on to SetPayPwdActivity.
            String name = nameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            if (StringUtil.isEmpty(name)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_name_error));
            } else if (!StringUtil.isIDCard(idCard)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_id_card_error));
            } else {
                SetPayPwdActivity.launchWithIdentity(this, name, idCard, 4);
            }
        }
    }

    public static void start(Activity activity, int fromKey) {
        Intent intent = new Intent(activity, IdentityAuthenActivity.class);
        intent.putExtra("fromKey", fromKey);
        activity.startActivity(intent);
    }
}
