/*
 * Handles the withdrawal answer for DepositFragment. On success it asks an open MyeWalletActivity
 * to refresh, opens the success screen and finishes the host activity. On rejection it closes the
 * password dialog and shows the server message, while a network failure only closes the loading
 * dialog and toasts.
 */
package com.velnetor.ewalletlib.fragment;

import android.content.Intent;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.ui.MyeWalletActivity;
import com.velnetor.ewalletlib.ui.WithdrawSuccessActivity;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.manager.CusActivityManager;
import com.velnetor.tools.utils.ToastUtil;

public class WithdrawCallBack extends OkHttpModelCallBack<BaseModel> {
    public final DepositFragment fragment;

    public WithdrawCallBack(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(String error) {
        DialogDisplay.getInstance().dialogCloseLoading(fragment.fromActivity);
        ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        DialogDisplay.getInstance().dialogCloseLoading(fragment.fromActivity);
        if (baseModel == null) {
            ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
            return;
        }
        if (baseModel.isSuccess()) {
            // The wallet screen is refreshed only if CusActivityManager still holds one.
            MyeWalletActivity myeWalletActivity = CusActivityManager.getInstance().findActivity(MyeWalletActivity.class);
            if (myeWalletActivity != null) {
                myeWalletActivity.refresh();
            }
            // pwdDialog exists here because withdrawals are submitted only from the password
            // dialog's flow.
            fragment.pwdDialog.dismiss();
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), WithdrawSuccessActivity.class));
            // The host activity is finished, so returning from the success screen does not go back
            // to the withdrawal form.
            fragment.getActivity().finish();
        } else {
            fragment.pwdDialog.dismiss();
            ToastUtil.showLongToast(fragment.getActivity(), baseModel.respmsg);
        }
    }
}
