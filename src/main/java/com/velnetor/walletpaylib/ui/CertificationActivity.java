/*
 * Real-name verification screen. It collects a name and an ID card number, checks both, and hands
 * them to SetPwdActivity in the FAKEAUTH state. The title bar back icon and the hardware back key
 * both go through a confirmation dialog before the screen closes.
 */
package com.velnetor.walletpaylib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.walletpaylib.R;
import com.velnetor.walletpaylib.widget.NoEmojiEditText;
import com.velnetor.tools.view.TitleBar;

/**
 * Des:虚拟身份验证
 */

public class CertificationActivity extends BaseActivity {
    public NoEmojiEditText nameEdit;
    public NoEmojiEditText idCardEdit;
    public Button nextButton;
    public TitleBar titleBar;
    /**
     * Created on the first exit attempt and reused after that.
     */
    public LeftAndRightDialogFragment dialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_wp_activity_certification;
    }

    @Override
    public void initView() {

        titleBar = (TitleBar) findViewById(R.id.actionbar);
        nameEdit = (NoEmojiEditText) findViewById(R.id.cet_name);
        idCardEdit = (NoEmojiEditText) findViewById(R.id.cet_idCardNum);
        nextButton = (Button) findViewById(R.id.btn_next);
        LinearLayout ll_fumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The fumin section is shown only when the client flag is set.
        ll_fumin.setVisibility(JrmfClient.getShowFumin()?View.VISIBLE:View.GONE);

        KeyboardUtil.popInputMethod(nameEdit);
    }

    /**
     * This overrides the single-argument overload, so it receives the intent extras, not the saved
     * state, despite the parameter name.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setTitle("实名认证");
    }

    @Override
    public void initListener() {

        titleBar.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Back goes through the confirmation dialog instead of finishing directly.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {

            showExitDialog();
        } else if (id == R.id.btn_next) {

            submit();
        }
    }

    private void showExitDialog() {

        if (null == dialogFragment) {
            // The left button confirms leaving and finishes the screen. The right button only
            // closes the dialog.
            dialogFragment = DialogDisplay.getInstance().dialogLeftAndRight("您确定放弃实名认证吗？", "确定", "取消", new LeftAndRightDialogFragment.InputPwdErrorListener() {
                @Override
                public void onLeft() {

                    dialogFragment.dismiss();
                    CertificationActivity.this.finish();
                }

                @Override
                public void onRight() {

                    dialogFragment.dismiss();
                }
            });
        }
        // Uses the platform fragment manager from getFragmentManager, not the support one.
        dialogFragment.showAllowingStateLoss(getFragmentManager());
    }

    public static void start(Activity activity) {

        Intent intent = new Intent(activity, CertificationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Both inputs are trimmed, so whitespace alone counts as empty. The first failing check shows
     * a toast and stops. On success this screen stays open underneath the next one.
     */
    private void submit() {

        String name = nameEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_name_error));
            return;
        }

        String idCard = idCardEdit.getText().toString().trim();
        // The number must pass StringUtil.isIDCard.
        if (!StringUtil.isIDCard(idCard)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_wp_id_card_error));
            return;
        }

        SetPwdActivity.startForFakeAuth(this, name, idCard, SetPwdState.FAKEAUTH);
    }
}
