package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.PwdCheckResult;

/** 找回支付密码: the real name and ID number the wallet knows give a token to set a new password (fromKey 6). */
public class GetPwdActivity extends BaseActivity {
    public ClearEditText nameEdit, idCardEdit;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        // Shares its layout with IdentityAuthenActivity, so btn_next serves as the confirm button
        // here.
        return R.layout.jrmf_w_activity_identity_authen;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        confirmButton = (Button) findViewById(R.id.btn_next);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(getString(R.string.jrmf_w_get_pwd_title));
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {
            // Nothing is sent until the name is non-empty and the ID number passes the format
            // check.
            String name = nameEdit.getText().toString().trim();
            String idCard = idCardEdit.getText().toString().trim();
            if (StringUtil.isEmpty(name)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_name_error));
            } else if (!StringUtil.isIDCard(idCard)) {
                ToastUtil.showToast(context, getString(R.string.jrmf_w_id_card_error));
            } else {
                DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
                HttpManager.checkIdentity(context, userId, thirdToken, name, idCard, new OkHttpModelCallBack<PwdCheckResult>() {
                    @Override
                    public void onSuccess(PwdCheckResult result) {
                        // The dialog is closed before either outcome, so it never outlives the
                        // reply.
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (result.isSuccess()) {
                            // This screen stays open underneath the password screen.
                            SetPayPwdActivity.launchWithValiToken(context, 6, result.valiToken);
                        } else {
                            ToastUtil.showToast(context, result.respmsg);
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

    /** hasBankCard: the wallet knows the user (a bound card); the identity check is the same. */
    public static void start(Activity activity, boolean hasBankCard) {
        Intent intent = new Intent(activity, GetPwdActivity.class);
        intent.putExtra("hasBankCard", hasBankCard);
        activity.startActivity(intent);
    }
}
