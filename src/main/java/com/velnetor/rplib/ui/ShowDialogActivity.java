/*
 * Shows a dialog with two buttons that cannot be cancelled, every time this screen resumes. The
 * left button just closes the screen. The right button opens AddCardActivity and then closes both
 * the dialog and this screen.
 */
package com.velnetor.rplib.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnetor.rplib.R;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;

public class ShowDialogActivity extends BaseActivity implements LeftAndRightDialogFragment.InputPwdErrorListener {

    public LeftAndRightDialogFragment dialogFragment;

    /**
     * userId and thirdToken go into the extras bundle under those key names.
     */
    public static void start(Context context, String useriId, String thrid) {
        Intent intent = new Intent(context, ShowDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", useriId);
        bundle.putString("thirdToken", thrid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_show_dialog;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog is created in onResume rather than once, so each return to this screen builds
        // and shows a new one. It ignores outside taps and, with setCancelable(false), the back
        // key, so only its two buttons leave the screen.
        dialogFragment =   DialogDisplay.getInstance()
                .setCanceledOnTouchOutside(false).dialogLeftAndRight(getString(R.string.jrmf_rp_bind_card_tip2), getString(R.string.jrmf_rp_identity_left), getString(R.string.jrmf_rp_bind_card), this);
        dialogFragment.setCancelable(false);
        dialogFragment.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * 左按钮被点击
     */
    @Override
    public void onLeft() {
        finish();
    }

    /**
     * 右按钮被点击
     */
    @Override
    public void onRight() {
        // AddCardActivity is started with an empty string before the dialog is dismissed and this
        // screen finishes.
        AddCardActivity.start(context, "");
        dialogFragment.dismiss();
        finish();
    }
}
