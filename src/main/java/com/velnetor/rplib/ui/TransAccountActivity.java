package com.velnetor.rplib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetor.rplib.R;
import com.velnetor.rplib.bean.TransAccountBean;
import com.velnetor.rplib.http.HttpManager;
import com.velnetor.rplib.http.model.AccountInfoModel;
import com.velnetor.rplib.http.model.PayOrderModel;
import com.velnetor.rplib.utils.callback.TransAccountCallBack;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.passwordview.GridPasswordView;

/**
 * Transfer to a user from the balance: amount and note, the service checks them and opens the
 * order, the pay password pays it. The result goes to the callback and, when started for a
 * result, back to the caller (transferOrder/Amount/Desc/Status "0" waiting for the receiver).
 */
public class TransAccountActivity extends TransBaseActivity {

    /** Handed over by startWithCallBack without the Intent, like TransDetailActivity's callback. */
    public static TransAccountCallBack transAccountCallBack;

    public TextView targetView;
    public EditText amountEdit;
    public EditText descEdit;
    public Button transButton;
    public GridPasswordView passwordView;
    public String targetId;
    public String transferOrderNo;
    /**
     * These hold the amount and note the order was opened with. The result reports these values,
     * not what the fields hold at payment time.
     */
    private String confirmedAmount;
    private String confirmedDesc;

    /**
     * The callback is handed over through the static field. startForResult clears that field, so a
     * callback from an earlier start is never called.
     */
    public static void startWithCallBack(Activity activity, String userId, String token, String targetId, String targetName,
                                         String targetIcon, String amount, String desc, TransAccountCallBack callBack) {
        transAccountCallBack = callBack;
        activity.startActivity(intent(activity, userId, token, targetId, targetName, targetIcon, amount, desc));
    }

    public static void startForResult(Activity activity, String userId, String token, String targetId, String targetName,
                                      String targetIcon, String amount, String desc, int requestCode) {
        transAccountCallBack = null;
        activity.startActivityForResult(intent(activity, userId, token, targetId, targetName, targetIcon, amount, desc), requestCode);
    }

    private static Intent intent(Activity activity, String userId, String token, String targetId, String targetName,
                                 String targetIcon, String amount, String desc) {
        Intent intent = new Intent(activity, TransAccountActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("thirdToken", token);
        intent.putExtra("targetId", targetId);
        intent.putExtra("targetName", targetName);
        intent.putExtra("targetIcon", targetIcon);
        intent.putExtra("amount", amount);
        intent.putExtra("desc", desc);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_rp_activity_trans_account;
    }

    @Override
    public void initView() {
        targetView = (TextView) findViewById(R.id.tv_username);
        amountEdit = (EditText) findViewById(R.id.et_amount);
        descEdit = (EditText) findViewById(R.id.et_message);
        transButton = (Button) findViewById(R.id.btn_next);
        passwordView = (GridPasswordView) findViewById(R.id.gpv_pswd);
        // The password input stays hidden until the service has opened the order. Finishing the
        // password then pays that order.
        passwordView.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        actionBarView.getIvBack().setOnClickListener(this);
        transButton.setOnClickListener(this);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // This is called once every digit is entered. It pays the order from the last
                // successful confirm.
                pay(psw);
            }
        });
    }

    @Override
    public void initData(Bundle extras) {
        targetId = extras.getString("targetId");
        // The target's id is shown instead when no name was passed or the name is null.
        targetView.setText(extras.getString("targetName", targetId));
        amountEdit.setText(extras.getString("amount"));
        descEdit.setText(extras.getString("desc"));
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            confirm();
        }
    }

    /** The service checks the amount against the balance and opens the transfer order. */
    private void confirm() {
        final String amountText = amountEdit.getText().toString().trim();
        final String descText = descEdit.getText().toString().trim();
        // Text that doesn't parse is rejected, and so is any amount of zero or less, e.g. "0" or
        // "-2". The check against the balance is left to the service.
        Double amount = StringUtil.string2double(amountText);
        if (amount == null || amount <= 0) {
            ToastUtil.showToast(context, getString(R.string.jrmf_rp_amount_error));
            return;
        }
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this);
        HttpManager.confirmTransferInfo(context, userid, thirdToken, targetId, StringUtil.formatMoney(amount),
                descText, new OkHttpModelCallBack<AccountInfoModel>() {
                    @Override
                    public void onSuccess(AccountInfoModel model) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        if (!model.isSuccess()) {
                            ToastUtil.showToast(context, model.respmsg);
                            return;
                        }
                        // Only a successful check moves on. The order number and the confirmed
                        // text are kept, and the button gives way to the password input.
                        transferOrderNo = model.transferOrderNo;
                        confirmedAmount = amountText;
                        confirmedDesc = descText;
                        transButton.setVisibility(View.GONE);
                        passwordView.setVisibility(View.VISIBLE);
                        passwordView.forceInputViewGetFocus();
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        DialogDisplay.getInstance().dialogCloseLoading(context);
                        ToastUtil.showToast(context, getString(R.string.network_error));
                    }
                });
    }

    private void pay(String password) {
        DialogDisplay.getInstance().dialogLoading(context, getString(R.string.loading), this, false);
        // Pays the order opened by confirm with the entered password.
        HttpManager.payTransfer(context, userid, thirdToken, 0, transferOrderNo, null, password, null, new OkHttpModelCallBack<PayOrderModel>() {
            @Override
            public void onSuccess(PayOrderModel model) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                // The password is cleared on every answer, so a retry starts from an empty input.
                // A network failure leaves it in place.
                passwordView.clearPassword();
                if (!model.isSuccess()) {
                    ToastUtil.showToast(context, model.respmsg);
                    return;
                }
                TransAccountBean bean = new TransAccountBean();
                bean.setTransferOrder(transferOrderNo);
                bean.setTransferAmount(StringUtil.formatMoney(confirmedAmount));
                bean.setTransferDesc(confirmedDesc);
                bean.setTransferStatus("0");
                // The result goes out both ways: to the callback when one is set, and as the
                // activity result for startForResult.
                if (transAccountCallBack != null) {
                    transAccountCallBack.transResult(bean);
                }
                Intent result = new Intent();
                result.putExtra("transferOrder", bean.getTransferOrder());
                result.putExtra("transferAmount", bean.getTransferAmount());
                result.putExtra("transferDesc", bean.getTransferDesc());
                result.putExtra("transferStatus", bean.getTransferStatus());
                // setResult comes before finish, so the caller receives RESULT_OK together with
                // these extras.
                setResult(RESULT_OK, result);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                DialogDisplay.getInstance().dialogCloseLoading(context);
                ToastUtil.showToast(context, getString(R.string.network_error));
            }
        });
    }
}
