/*
 * Handles the server's answer to the transaction-password check. On acceptance, the fragment's
 * payType picks the next step: the add-account screen for AddAccount, or the withdrawal request
 * for withdraw. On rejection it clears the entered digits and may offer a forgot-password dialog.
 * Network failure only closes the loading dialog and toasts.
 */
package com.velnetor.ewalletlib.fragment;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.action.AccountOperation;
import com.velnetor.ewalletlib.http.model.CommonResultModel;
import com.velnetor.ewalletlib.ui.AddAccountActivity;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;
import com.velnetor.tools.view.passwordview.GridPasswordView;

public class VerifyPasswordCallBack extends OkHttpModelCallBack<CommonResultModel> {
    public final DepositFragment fragment;
    public final String password;
    public final GridPasswordView passwordView;

    public VerifyPasswordCallBack(DepositFragment fragment, String password, GridPasswordView passwordView) {
        this.fragment = fragment;
        this.password = password;
        this.passwordView = passwordView;
    }

    @Override
    public void onSuccess(CommonResultModel commonResultModel) {
        DialogDisplay.getInstance().dialogCloseLoading(fragment.getActivity());
        if (commonResultModel == null) {
            ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.net_error_l));
            return;
        }
        if (commonResultModel.isSuccess()) {
            // reqDeposit sends the amount field's current text along with the password just
            // accepted.
            if (fragment.payType == AccountOperation.AddAccount) {
                AddAccountActivity.startAddAccount(fragment.fromActivity, AccountOperation.AddAccount);
            } else if (fragment.payType == AccountOperation.withdraw) {
                fragment.reqDeposit(fragment.moneyEdit.getText().toString(), password);
            }
            // The password dialog is closed in both the accepted and the rejected case.
            if (fragment.pwdDialog != null) {
                fragment.pwdDialog.dismiss();
            }
        } else {
            // The digits are cleared, and the error dialog with type 2 appears only when the
            // server sent a message.
            passwordView.clearPassword();
            if (fragment.pwdDialog != null) {
                fragment.pwdDialog.dismiss();
            }
            if (StringUtil.isNotEmpty(commonResultModel.respmsg)) {
                fragment.showErrorDialog(commonResultModel.respmsg, "取消", "忘记密码", 2);
            }
        }
    }

    @Override
    public void onFail(String error) {
        DialogDisplay.getInstance().dialogCloseLoading(fragment.getActivity());
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.net_error_l));
    }
}
