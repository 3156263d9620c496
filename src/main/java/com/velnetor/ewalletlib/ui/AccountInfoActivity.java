/*
 * Shows the merchant name, registration number and bound phone, loading them from the server each
 * time the screen starts. onStart calls refresh, which requests the summary with the inherited
 * userId and thirdToken. The callback fills the views and stores the response in accountInfo.
 * onClick reads that stored response to choose where the confirm button leads. initView must have
 * set the views before initData, initListener or any load result uses them.
 */
package com.velnetor.ewalletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.TitleBar;

/**
 * 账户详情
 */
public class AccountInfoActivity extends BaseActivity {

    public Button confirmButton;
    public TextView nameText, idCardNumText, phoneText;
    /**
     * Last non-null response. It stays null until the first load succeeds, and a failed load
     * leaves the previous value in place.
     */
    public AccountInfoModel accountInfo;

    /**
     * Starts this screen from the given activity with no extras; the data is loaded later, in
     * onStart.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a loading dialog, then closes it on both the success and failure paths. This keeps a
     * failed request from leaving the spinner up.
     */
    private void loadAccountInfo() {
        DialogDisplay.getInstance().dialogLoading(this, "加载中...", this);
        HttpManager.getMicroBaseInfoSummary(context, userId, thirdToken, new OkHttpModelCallBack<AccountInfoModel>() {
            @Override
            public void onSuccess(AccountInfoModel accountInfoModel) {
                DialogDisplay.getInstance().dialogCloseLoading(AccountInfoActivity.this);
                // A null body is handled like a network failure: it shows the same toast and keeps
                // the views and accountInfo unchanged.
                if (accountInfoModel == null) {
                    ToastUtil.showToast(context, getString(R.string.account_net_error));
                    return;
                }
                accountInfo = accountInfoModel;

                // Empty fields are skipped, so the view keeps whatever text it already had rather
                // than being cleared on reload.
                if (!StringUtil.isEmpty(accountInfoModel.businessName)) {
                    nameText.setText(accountInfoModel.businessName);
                }
                if (!StringUtil.isEmpty(accountInfoModel.registrationNo)) {
                    idCardNumText.setText(accountInfoModel.registrationNo);
                }
                // With a phone, the masked number from phoneNumReplace is shown and the button
                // reads "revise". Without one, the view shows "unbounded" and the button offers to
                // bind.
                if (!StringUtil.isEmpty(accountInfoModel.mobileNo)) {
                    phoneText.setText(StringUtil.phoneNumReplace(accountInfoModel.mobileNo));
                    phoneText.setTextColor(getResources().getColor(R.color.color_535353));

                    confirmButton.setText(getString(R.string.revise_phone));
                } else {
                    phoneText.setText(getString(R.string.unbounded));

                    confirmButton.setText(getString(R.string.bind_phone));
                }
            }

            @Override
            public void onFail(String message) {
                DialogDisplay.getInstance().dialogCloseLoading(AccountInfoActivity.this);
                ToastUtil.showToast(context, getString(R.string.account_net_error));
            }
        });
    }

    public void refresh() {
        loadAccountInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_account_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getString(R.string.account_info_title));
        // Default label until the first response says whether a phone is bound.
        confirmButton.setText(getString(R.string.bind_phone));
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        nameText = (TextView) findViewById(R.id.tv_name);
        idCardNumText = (TextView) findViewById(R.id.tv_idCardNum);
        phoneText = (TextView) findViewById(R.id.tv_idphone);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the phone or password screens shows current
        // data. Each start opens a new loading dialog.
        refresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // Taps before the first successful load do nothing, because the choice depends on the
            // loaded phone number.
            if (accountInfo != null) {
                // With no bound phone the button opens SetPayPwdActivity; otherwise it opens phone
                // verification in ModifyPhone mode and passes along the stored response.
                if (StringUtil.isEmpty(accountInfo.mobileNo)) {
                    SetPayPwdActivity.start(this);
                } else {
                    PhoneVerificationActivity.start(this, PhoneOperation.ModifyPhone, accountInfo);
                }
            }
        }
    }
}
