/*
 * Handles the default-account answer for DepositFragment: it shows either the bound default card
 * or the add-card entry, stores hasTranPwd and the arrival date, and works out the withdrawal
 * limit. On success it also starts the card-list request.
 */
package com.velnetor.ewalletlib.fragment;

import android.view.View;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.model.AccountDetailModel;
import com.velnetor.tools.fragment.DialogDisplay;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ImageLoadUtil;
import com.velnetor.tools.utils.StringUtil;
import com.velnetor.tools.utils.ToastUtil;

public class LoadInfoCallBack extends OkHttpModelCallBack<AccountDetailModel> {
    public final DepositFragment fragment;

    public LoadInfoCallBack(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountDetailModel accountDetailModel) {
        // The loading dialog from initData closes first, so it also goes away when the activity is
        // finishing or the body is null.
        DialogDisplay.getInstance().dialogCloseLoading(fragment.fromActivity);
        if (fragment.fromActivity.isFinishing()) return;
        if (accountDetailModel == null) {
            ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
            return;
        }
        if (accountDetailModel.isSuccess()) {
            // The card-list request starts only after a successful answer, whether or not a card
            // is bound.
            fragment.loadHttpData();//获取银行卡数据
            // isAccount 1 shows the default card and makes it the target at position 0; any other
            // value shows the add-card entry and hides the limit text while keeping its space.
            if (accountDetailModel.isAccount == 1) {//有绑定的卡
                fragment.addCardLayout.setVisibility(View.GONE);
                fragment.bankCardLayout.setVisibility(View.VISIBLE);
                fragment.cardNameView.setText(accountDetailModel.bankName);//银行卡名称
                fragment.cardTypeView.setText(String.format(fragment.getString(R.string.card_des), StringUtil.getAfterFour(accountDetailModel.accountId)));//银行卡尾号
                if (StringUtil.isNotEmpty(accountDetailModel.logoUrl)) {
                    ImageLoadUtil.getInstance().loadImage(fragment.bankIconView, accountDetailModel.logoUrl);
                }
                fragment.limitView.setVisibility(View.VISIBLE);
                fragment.selectedPosition = 0;
                fragment.selectedCardId = accountDetailModel.id;
            } else {//没有绑定的卡
                fragment.addCardLayout.setVisibility(View.VISIBLE);
                fragment.bankCardLayout.setVisibility(View.GONE);
                fragment.limitView.setVisibility(View.INVISIBLE);
            }
            fragment.hasTranPwd = accountDetailModel.isHasTranPwd;
            fragment.arriveDateView.setText(accountDetailModel.arriveDate);

            String limitStr = fragment.getString(R.string.card_limit);
            // maxAmount takes the smaller of balance and arriveMoney: balance "50" with
            // arriveMoney "200" gives "50", and equal values take arriveMoney. An empty balance
            // gives "0".
            if (StringUtil.isNotEmpty(accountDetailModel.balance)) {//判断银行卡余额和提现额度
                if (StringUtil.string2double(accountDetailModel.balance) < StringUtil.string2double(accountDetailModel.arriveMoney)) {//银行卡余额小于提现额度
                    fragment.maxAmount = accountDetailModel.balance;
                    fragment.limitView.setText(String.format(limitStr, accountDetailModel.balance));
                } else {//银行卡余额不小于提现额度
                    fragment.maxAmount = accountDetailModel.arriveMoney;
                    fragment.limitView.setText(String.format(limitStr, accountDetailModel.arriveMoney));
                }
            } else {
                fragment.maxAmount = "0";
                fragment.limitView.setText(String.format(limitStr, fragment.maxAmount));
            }
        } else {
            ToastUtil.showToast(fragment.fromActivity, accountDetailModel.respmsg);
        }
    }

    @Override
    public void onFail(String error) {
        // Only closes the dialog and toasts; values from the previous load stay in the fragment's
        // fields.
        DialogDisplay.getInstance().dialogCloseLoading(fragment.fromActivity);
        ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
    }
}
