/*
 * Displays a fixed confirmation screen after a withdrawal, titled from the withdraw_ok string; the
 * only exit handled here is the next button, which closes the activity.
 */
package com.velnetor.ewalletlib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velnetor.ewalletlib.R;
import com.velnetor.tools.view.TitleBar;

/**
 * 提现成功
 */
public class WithdrawSuccessActivity extends BaseActivity {
    public Button nextButton;
    public TitleBar successTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_e_activity_withdraw_success;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        nextButton = (Button) findViewById(R.id.btn_next);
        successTitleBar = (TitleBar) findViewById(R.id.titleBar);
        // INVISIBLE keeps the back icon's layout space while hiding it, so the next button is the
        // visible way out.
        successTitleBar.getIvBack().setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        successTitleBar.setTitle(getString(R.string.withdraw_ok));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            finish();
        }
    }
}
