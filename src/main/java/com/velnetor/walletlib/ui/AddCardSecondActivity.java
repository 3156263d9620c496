package com.velnetor.walletlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.ClearEditText;
import com.velnetor.tools.view.TitleBar;
import com.velnetor.walletlib.R;
import com.velnetor.walletlib.http.HttpManager;
import com.velnetor.walletlib.http.model.BaseModel;
import com.velnetor.walletlib.http.model.TradeResponse;

/**
 * 添加银行卡第二步: the card holder (fixed when the user is already really named), the card's phone
 * and its SMS code bind the card; a user without a pay password then sets one (fromKey 5).
 */
public class AddCardSecondActivity extends BaseActivity {
    public ClearEditText nameEdit, idCardEdit, phoneEdit, codeEdit;
    public TextView sendCodeView;
    public Button confirmButton;
    /**
     * mobileToken stays null until a code is sent successfully, and bind() refuses to run without
     * it.
     */
    public String bankNo, bankCardNo, mobileToken;
    public int isAuthentication;

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_activity_add_card_second;
    }

    @Override
    public void initView() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        nameEdit = (ClearEditText) findViewById(R.id.cet_name);
        idCardEdit = (ClearEditText) findViewById(R.id.cet_idCardNum);
        phoneEdit = (ClearEditText) findViewById(R.id.cet_phone);
        codeEdit = (ClearEditText) findViewById(R.id.cet_code);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle("添加银行卡");
        bankNo = bundle.getString("bankNo");
        bankCardNo = bundle.getString("bankCardNo");
        // Bundle.getInt gives 0 when the extra is missing, which leaves name and ID editable.
        isAuthentication = bundle.getInt("isAuthentication");
        ((TextView) findViewById(R.id.tv_bankCardNum)).setText(String.format(getString(R.string.jrmf_w_cardname_card_des),
                bundle.getString("bankName"), StringUtil.getAfterFour(bankCardNo)));
        // Real-named users get name and ID from the extras, locked. sendCode still reads and
        // validates them from the fields.
        if (isAuthentication == 1) {
            nameEdit.setText(bundle.getString("realName"));
            idCardEdit.setText(bundle.getString("identityNo"));
            nameEdit.setEnabled(false);
            idCardEdit.setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        titleBar.getIvBack().setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_send_code) {
            sendCode();
        } else if (id == R.id.btn_confirm) {
            bind();
        }
    }

    private void sendCode() {
        // Checked in the order name, ID, then phone. The first failure toasts and stops, and no
        // request is sent.
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_name_error));
        } else if (!StringUtil.isIDCard(idCard)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_id_card_error));
        } else if (!StringUtil.isMobile(phone)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_phone_error));
        } else {
            // Passing this as the listener means cancelling the dialog calls onCancel, which
            // cancels the request.
            DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
            HttpManager.sendBindCardCode(context, userId, thirdToken, name, idCard, bankNo, bankCardNo, phone, new OkHttpModelCallBack<TradeResponse>() {
                @Override
                public void onSuccess(TradeResponse response) {
                    DialogDisplay.getInstance().dialogCloseLoading(context);
                    if (response.isSuccess()) {
                        // Each successful send replaces the token, so the code from the last send
                        // is the one bind() can use.
                        mobileToken = response.mobileToken;
                        ToastUtil.showToast(context, getString(R.string.jrmf_w_send_code_suc));
                    } else {
                        ToastUtil.showToast(context, response.respmsg);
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

    private void bind() {
        String code = codeEdit.getText().toString().trim();
        // Needs a token from a successful sendCode, not just a typed code. Both cases give the
        // same toast.
        if (StringUtil.isEmpty(mobileToken) || StringUtil.isEmpty(code)) {
            ToastUtil.showToast(context, getString(R.string.jrmf_w_input_code));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.jrmf_w_loading), this);
        HttpManager.bindCard(context, userId, thirdToken, mobileToken, code, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                if (!model.isSuccess()) {
                    ToastUtil.showToast(context, model.respmsg);
                    return;
                }
                ToastUtil.showToast(context, getString(R.string.jrmf_w_bind_card_suc));
                // Screens still open underneath are reloaded so they show the new card. Either one
                // may be absent.
                RechargeActivity recharge = CusActivityManager.getInstance().findActivity(RechargeActivity.class);
                if (recharge != null) {
                    recharge.reloadBankCards();
                }
                GetDepositActivity deposit = CusActivityManager.getInstance().findActivity(GetDepositActivity.class);
                if (deposit != null) {
                    deposit.reloadData();
                }
                // Default -1 counts an unknown flag as "has a password", so the flow just closes.
                // Only an explicit 0 opens password setup (fromKey 5), and this screen stays open.
                if (SPManager.getInstance().getInt(context, "isHasPwd", -1) == 0) {
                    SetPayPwdActivity.launchWithSource(context, 5);
                } else {
                    // The first step is closed too, so Back does not return to the card-number
                    // screen.
                    CusActivityManager.getInstance().finishActivity(AddCardFirstActivity.class);
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * isAuthentication 1 pre-fills and locks name and ID from realName and identityNo.
     */
    public static void start(Activity activity, String realName, String bankName, String identityNo, String bankCardNo, int isAuthentication,
                             String bankNo, String note) {
        Intent intent = new Intent(activity, AddCardSecondActivity.class);
        intent.putExtra("realName", realName);
        intent.putExtra("bankName", bankName);
        intent.putExtra("identityNo", identityNo);
        intent.putExtra("bankCardNo", bankCardNo);
        intent.putExtra("isAuthentication", isAuthentication);
        intent.putExtra("bankNo", bankNo);
        intent.putExtra("note", note);
        activity.startActivity(intent);
    }
}
