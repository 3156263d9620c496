package com.velnetor.ewalletlib.fragment;

import com.velnetor.tools.wrapper.BaseTextWatcher;

/** Warns as the amount is typed when it goes over what may be withdrawn. */
public class MoneyTextWatcher extends BaseTextWatcher {
    public final DepositFragment fragment;

    public MoneyTextWatcher(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so checkOverMoney also sees partial and empty input.
        fragment.checkOverMoney(s);
    }
}
