/*
 * Collects a real name and an identity number, checks them locally, sends them to the server
 * through HttpManager.certify, and on success opens AddCardActivity with the name and closes this
 * screen. Leaving by the back key or the back icon goes through confirmAbandon, which shows a
 * two-button dialog. The dialog's left button (onLeft) keeps the user here and its right button
 * (onRight) closes the page. The dialog field holds the dialog that confirmAbandon last built, and
 * the two callbacks dismiss that instance.
 */
package com.velnetor.rplib.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.BaseModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.floattextview.FloatingLabelTextView;

/**
 * 实名认证
 */
public class CertificationActivity extends BaseActivity implements LeftAndRightDialogFragment.InputPwdErrorListener {
    private FloatingLabelTextView realNameView;
    private FloatingLabelTextView identityNoView;
    private Button nextButton;
    /**
     * Assigned only in confirmAbandon, so onLeft and onRight rely on confirmAbandon having run
     * before them.
     */
    private LeftAndRightDialogFragment dialog;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_certification;
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes first, so bad input leaves the keyboard open, shows one toast
                // and sends no request.
                if(validateInput()){
                    KeyboardUtil.hideKeyboard(CertificationActivity.this);
                    requestCertification();
                }
            }
        });
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        realNameView = (FloatingLabelTextView) findViewById(R.id.ftv_realname);
        identityNoView = (FloatingLabelTextView) findViewById(R.id.ftv_identityno);
        nextButton = (Button) findViewById(R.id.btn_next);
        LinearLayout ll_fumin = (LinearLayout) findViewById(R.id.ll_fumin);
        // The ll_fumin block is shown only when JrmfClient.getShowFumin() is true and is otherwise
        // removed from layout with GONE.
        ll_fumin.setVisibility(JrmfClient.getShowFumin() ? View.VISIBLE : View.GONE);
        KeyboardUtil.popInputMethod(realNameView.getEditText());
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish directly; it asks for confirmation the same way the back
        // icon does.
        confirmAbandon();
    }

    @Override
    public void onClick(int id) {
        if(id == R.id.iv_back) {
            confirmAbandon();
        }
    }


    @Override
    public void onLeft() {
        // The left button ("不放弃") only closes the dialog and keeps the user on this page.
        dialog.dismiss();
    }

    @Override
    public void onRight() {
        // The dialog is dismissed before finish() so it is not left attached while the activity
        // closes.
        dialog.dismiss();
        finish();
    }


    /**
     * 验证输入数据的合法性
     */
    private boolean validateInput() {
        // The name is trimmed first, so a name of only spaces, such as "  ", becomes "" and is
        // rejected.
        if (StringUtil.isEmpty(realNameView.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确姓名");
            return false;
        }
        // Runs only after the name passes, so at most one toast appears per tap.
        if (!StringUtil.isIDCard(identityNoView.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入正确身份证号");
            return false;
        }
        return true;
    }


    /**
     * 确认放弃实名认证
     */
    private void confirmAbandon() {
        dialog = DialogDisplay.getInstance().dialogLeftAndRight("您确定放弃实名认证吗？", "不放弃", "放弃", this);
        // With cancel turned off, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.showAllowingStateLoss(getFragmentManager());
    }

    /**
     * 请求实名认证
     */
    private void requestCertification() {
        // Both the fail and success callbacks close this loading dialog.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.certify(context, userid, thirdToken,realNameView.getText().toString().trim(),
                identityNoView.getText().toString().trim(), new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);

            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // A response can arrive and still carry a failure flag; in that case the server's
                // respmsg is shown and the user stays on the page.
                if(baseModel.isSuccess()){
                    // The name is read again from the view when the response arrives and is
                    // trimmed the same way as in the request.
                    AddCardActivity.start(context,realNameView.getText().toString().trim());
                    finish();
                }else{
                    ToastUtil.showToast(CertificationActivity.this,baseModel.respmsg);
                }
            }
        });
    }
}
