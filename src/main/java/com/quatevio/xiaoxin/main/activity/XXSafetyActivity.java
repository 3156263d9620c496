/*
 * Shows a security settings screen with one change-password row, and tapping that row opens the
 * password change screen.
 */
package com.quatevio.xiaoxin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

public class XXSafetyActivity extends UI implements View.OnClickListener {

    public RelativeLayout changePassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLightThemeInit();
        super.onCreate(savedInstanceState);
        setContentView(2131493396);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = 2131756355;
        setToolBar(R.id.toolbar, options);
        initView();
        initEvent();
    }

    private void initView() {
        changePassword = findView(R.id.xx_relative_change_password);
        // The label is looked up inside the row, so the row's layout must contain a TextView with
        // this id, or the cast or setText call fails.
        TextView tv = (TextView) changePassword.findViewById(R.id.xx_log_item_name);
        tv.setText(2131756291);
        changePassword.setOnClickListener(this);
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Only the change-password row is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.xx_relative_change_password) {
            Intent intent = new Intent(XXSafetyActivity.this, XXChangePasswordActivity.class);
            startActivity(intent);
        }
    }
}
