/*
 * Checks the user's name and identity number with the server and, on success, passes the returned
 * valiToken to ResetPwdActivity and closes. Watchers on both fields restyle the next button, which
 * looks enabled only while both fields are non-empty after trimming. The full identity-number
 * format check runs only on submit. A tap on next reaches submit only if NoDoubleClickUtils does
 * not flag it as a double click.
 */
package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.widget.Button;

import com.velnetor.rplib.R;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.ValiCodeModel;
import com.velnetor.rplib.widget.ActionBarView;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.NoDoubleClickUtils;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.wrapper.BaseTextWatcher;

public class CheckUserInfoActivity extends BaseActivity {
    private ClearEditText nameView;
    private ClearEditText identityView;
    private Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_check_userinfo;
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Both fields use the same watcher logic, so an edit to either one re-evaluates the button
        // from the current text of both.
        nameView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateNextButton();
            }
        });
        identityView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateNextButton();
            }
        });
    }

    @Override
    public void initView() {
        actionBarView = (ActionBarView) findViewById(R.id.actionbar);
        nameView = (ClearEditText) this.findViewById(R.id.et_username);
        identityView = (ClearEditText) this.findViewById(R.id.et_identity);
        nextButton = (Button) this.findViewById(R.id.btn_next);
        KeyboardUtil.popInputMethod(nameView);
        // The button starts disabled because both fields are empty when the screen opens.
        setNextEnabled(false);
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.btn_next) {
            // When NoDoubleClickUtils flags a tap as a double click, the tap is dropped, so a
            // quick second tap does not send a second request.
            if(!NoDoubleClickUtils.isDoubleClick()){
                submit();
            }
        }else if (id == R.id.iv_back){
            // The back icon closes the screen directly with no confirmation.
            finish();
        }
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckUserInfoActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The name is checked before the identity number, so the user sees one toast at a time, taken
     * from string resources instead of literals.
     */
    private void submit() {
        String userName = nameView.getText().toString().trim();
        if (StringUtil.isEmpty(userName)) {
            ToastUtil.showToast(context, getString(R.string.name_tip));
            return;
        }
        String identityCard = identityView.getText().toString().trim();
        if (!StringUtil.isIDCard(identityCard)) {
            ToastUtil.showToast(context, getString(R.string.idcard_tip));
            return;
        }


        // Both callbacks close this loading dialog before doing anything else.
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.findTranPwdValiInfo(context, userid, thirdToken, userName, identityCard, new OkHttpModelCallBack<ValiCodeModel>() {
            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, errorMsg);
            }

            @Override
            public void onSuccess(ValiCodeModel valiCodeModel) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // The server can reply and still reject the details; then respmsg is shown and the
                // user stays on the page.
                if (valiCodeModel.isSuccess()) {
                    // As in CheckAuthActivity, the next step gets only the validation token.
                    ResetPwdActivity.start(context, valiCodeModel.valiToken);
                    finish();
                } else {
                    ToastUtil.showToast(context, valiCodeModel.respmsg);
                }
            }
        });

    }


    /**
     * Tests only that both fields are non-empty. For example, "abc" in the identity field still
     * enables the button, and submit then rejects it with the idcard_tip message.
     */
    private void updateNextButton() {
        String name = nameView.getText().toString().trim();
        String identity = identityView.getText().toString().trim();
        if (StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(identity)) {
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    /**
     * 设置下一步按钮是否可点击
     *
     * @param isEnabled 是否可点击
     *                  true
     *                  false
     */
    private void setNextEnabled(boolean isEnabled) {
        // Clickability, background and text colour change together, so the button's look matches
        // whether taps on it reach onClick.
        if (isEnabled) {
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
