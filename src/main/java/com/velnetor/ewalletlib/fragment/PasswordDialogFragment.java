package com.velnetor.ewalletlib.fragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetor.ewalletlib.R;
import com.velnetor.tools.view.passwordview.GridPasswordView;

/**
 * Asks for the 6-digit pay password (args: fromKey, msg, bankDes); the callback hears the filled
 * grid or "forgot password".
 */
public class PasswordDialogFragment extends DialogFragment {

    public interface Callback {
        void forgetPwd();

        void onFinish(GridPasswordView psw);
    }

    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.jrmf_e_dialog_pay_pwd, container, false);
        // Arguments must be set before showing, because they are read without a null check.
        Bundle args = getArguments();
        TextView title = (TextView) root.findViewById(R.id.tv_title);
        TextView tip = (TextView) root.findViewById(R.id.tv_tip);
        title.setText(args.getString("msg"));
        String bankDes = args.getString("bankDes");
        tip.setText(bankDes);
        // The tip is hidden when bankDes is null or empty.
        tip.setVisibility(TextUtils.isEmpty(bankDes) ? View.GONE : View.VISIBLE);
        final GridPasswordView passwordView = (GridPasswordView) root.findViewById(R.id.gpv_pswd);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // With no listener set, finishing the grid or tapping "forgot" does nothing.
                if (listener != null) {
                    // Hands over the view itself, not the digits, so the callback works on the
                    // grid directly.
                    listener.onFinish(passwordView);
                }
            }
        });
        root.findViewById(R.id.tv_forget_pswd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.forgetPwd();
                }
            }
        });
        return root;
    }

    public void showAllowingStateLoss(FragmentManager manager) {
        // commitAllowingStateLoss avoids the exception after onSaveInstanceState. The cost is that
        // the dialog may be missing after a restore.
        manager.beginTransaction().add(this, "jrmf_e_pay_pwd").commitAllowingStateLoss();
        // Runs the add at once, so the dialog is attached by the time this returns.
        manager.executePendingTransactions();
    }
}
