/*
 * Answers the password dialog for DepositFragment: the forgot-password action opens phone
 * verification for recovery, and finishing entry hides the keyboard and then verifies the digits.
 */
package com.velnetor.ewalletlib.fragment;

import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.ui.PhoneVerificationActivity;
import com.velnetor.tools.utils.KeyboardUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.view.passwordview.GridPasswordView;

public class PasswordListener implements PasswordDialogFragment.Callback {
    public final DepositFragment fragment;

    public PasswordListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void forgetPwd() {
        AccountInfoModel accountInfoModel = new AccountInfoModel();
        // The mobile number comes from shared preferences under "mobileNo", or an empty string
        // when it was never stored.
        accountInfoModel.mobileNo = SPManager.getInstance().getString(fragment.getActivity(), "mobileNo", "");
        PhoneVerificationActivity.start(fragment.getActivity(), PhoneOperation.RetrievePsw, accountInfoModel);
    }

    @Override
    public void onFinish(GridPasswordView psw) {
        KeyboardUtil.hideKeyboard(fragment.getActivity());
        fragment.verifyPsw(psw);
    }
}
