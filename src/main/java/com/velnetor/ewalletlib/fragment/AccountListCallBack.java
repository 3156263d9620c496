package com.velnetor.ewalletlib.fragment;

import com.velnetor.ewalletlib.R;
import com.velnetor.ewalletlib.http.model.CardListModel;
import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.utils.ToastUtil;

/** Fills the withdrawal screen's account list, which the account sheet shows. */
public class AccountListCallBack extends OkHttpModelCallBack<CardListModel> {
    public final DepositFragment fragment;

    public AccountListCallBack(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CardListModel model) {
        // A response that arrives after the screen starts finishing is dropped, so nothing is
        // shown on a closing activity.
        if (fragment.fromActivity.isFinishing()) return;
        if (model == null) {
            ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
        } else if (model.isSuccess()) {
            // The list is replaced, not appended to. A null cardList leaves it empty rather than
            // keeping the old entries.
            fragment.cardList.clear();
            if (model.cardList != null) {
                fragment.cardList.addAll(model.cardList);
            }
        } else {
            ToastUtil.showToast(fragment.fromActivity, model.respmsg);
        }
    }

    @Override
    public void onFail(String error) {
        ToastUtil.showToast(fragment.fromActivity, fragment.getString(R.string.net_error_l));
    }
}
