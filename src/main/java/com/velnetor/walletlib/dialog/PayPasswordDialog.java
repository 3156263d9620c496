package com.velnetor.walletlib.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetor.tools.view.passwordview.GridPasswordView;
import com.velnetor.walletlib.R;

/**
 * Asks for the 6-digit pay password of a recharge (fromKey 0, amount in "jrmf_w_recharge") or a
 * withdrawal (fromKey 1, amount in "money"); the listener gets the filled view or the "forgot"
 * tap.
 */
public class PayPasswordDialog extends DialogFragment implements View.OnClickListener {

    public interface PasswordListener {
        void forgetPwd();

        void onFinish(GridPasswordView gridPasswordView);
    }

    private PasswordListener listener;

    public void setListener(PasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jrmf_w_dialog_pay_pwd, container, false);
        Bundle args = getArguments();
        // Arguments must be set before showing, and any fromKey other than 0 counts as a
        // withdrawal.
        boolean recharge = args.getInt("fromKey") == 0;
        ((TextView) view.findViewById(R.id.tv_title)).setText(recharge ? R.string.jrmf_w_recharge_title : R.string.jrmf_w_deposit_title);
        ((TextView) view.findViewById(R.id.tv_amount)).setText("¥ " + args.getString(recharge ? "jrmf_w_recharge" : "money"));
        final GridPasswordView passwordView = (GridPasswordView) view.findViewById(R.id.gpv_pswd);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // The view is passed rather than the text, so the listener can read or clear the
                // password.
                if (listener != null) {
                    listener.onFinish(passwordView);
                }
            }
        });
        view.findViewById(R.id.tv_forget_pswd).setOnClickListener(this);
        view.findViewById(R.id.iv_exit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the forgot tap does nothing, while the exit icon always closes the
        // dialog.
        if (v.getId() == R.id.tv_forget_pswd && listener != null) {
            listener.forgetPwd();
        } else if (v.getId() == R.id.iv_exit) {
            dismissAllowingStateLoss();
        }
    }

    public void showAllowingStateLoss(FragmentManager manager) {
        // commitAllowingStateLoss avoids the exception thrown after the activity saved its state;
        // executePendingTransactions adds the dialog before returning, so this must run on the
        // main thread.
        manager.beginTransaction().add(this, "jrmf_w_pay_pwd").commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
