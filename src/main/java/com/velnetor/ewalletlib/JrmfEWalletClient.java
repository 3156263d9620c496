/*
 * Entry point that opens the wallet: intentWalletfirm saves userId in shared preferences under
 * "userId", then checkAccount shows a loading dialog and calls HttpManager.openWallet. A
 * successful answer opens MyeWalletActivity with the same userId and thirdToken. A rejected answer
 * toasts the server's respmsg, and a network failure toasts a generic error.
 */
package com.velnetor.ewalletlib;

import android.app.Activity;

import com.velnetor.ewalletlib.http.HttpManager;
import com.velnetor.ewalletlib.http.model.BaseModel;
import com.velnetor.ewalletlib.ui.MyeWalletActivity;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.ToastUtil;

public class JrmfEWalletClient {
    public static void intentWalletfirm(final Activity activity, String userId, String thirdToken) {
        SPManager.getInstance().putString(activity, "userId", userId);
        checkAccount(activity, userId, thirdToken);
    }

    public static void checkAccount(final Activity activity, final String userId, final String thirdToken) {
        DialogDisplay.getInstance().dialogLoading(activity, activity.getString(R.string.jrmf_e_loading));
        HttpManager.openWallet(activity, userId, thirdToken, new OkHttpModelCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // Both callbacks return early when the activity is finishing, so neither the
                // dialog close nor any toast runs on a closing screen.
                if (activity.isFinishing()) return;
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                if (baseModel.isSuccess()) {
                    MyeWalletActivity.start(activity, userId, thirdToken);
                } else {
                    ToastUtil.showToast(activity, baseModel.respmsg);
                }
            }

            @Override
            public void onFail(String error) {
                if (activity.isFinishing()) return;
                DialogDisplay.getInstance().dialogCloseLoading(activity);
                ToastUtil.showToast(activity, activity.getString(R.string.net_error_l));
            }
        });
    }
}
