package com.velnetor.ewalletlib.fragment;

import com.velnetor.ewalletlib.action.PhoneOperation;
import com.velnetor.ewalletlib.http.model.AccountInfoModel;
import com.velnetor.ewalletlib.ui.PhoneVerificationActivity;
import com.velnetor.ewalletlib.ui.SetPayPwdActivity;
import com.velnetor.tools.fragment.LeftAndRightDialogFragment;
import com.velnetor.tools.utils.SPManager;

/** The withdrawal screen's two-button dialog: type 1 leads to setting a pay password, 2 to retrieving it by SMS. */
public class ErrorDialogListener implements LeftAndRightDialogFragment.InputPwdErrorListener {
    public final DepositFragment fragment;
    public final int type;

    public ErrorDialogListener(DepositFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onLeft() {
        // The dialog is dismissed and cleared on both buttons, so the fragment holds no dialog and
        // can build a fresh one.
        fragment.leftRightDialog.dismiss();
        fragment.leftRightDialog = null;
    }

    @Override
    public void onRight() {
        fragment.leftRightDialog.dismiss();
        fragment.leftRightDialog = null;
        // Any type other than 1 takes the SMS retrieval path.
        if (type == 1) {
            SetPayPwdActivity.start(fragment.fromActivity);
        } else {
            AccountInfoModel model = new AccountInfoModel();
            // Only the saved mobile number is filled in. It is empty when none was saved.
            model.mobileNo = SPManager.getInstance().getString(fragment.fromActivity, "mobileNo", "");
            PhoneVerificationActivity.start(fragment.fromActivity, PhoneOperation.RetrievePsw, model);
        }
    }
}
