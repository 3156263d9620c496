package com.velnetor.tools.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/** A message with two buttons (left, right); the listener hears which was pressed. */
public class LeftAndRightDialogFragment extends DialogFragment {

    public interface InputPwdErrorListener {
        void onLeft();

        void onRight();
    }

    private String message, left, right;
    private InputPwdErrorListener listener;
    private boolean canceledOnTouchOutside = true;

    /**
     * Values live in fields, not in the arguments bundle.
     */
    static LeftAndRightDialogFragment newInstance(String message, String left, String right, InputPwdErrorListener listener,
                                                  boolean canceledOnTouchOutside) {
        LeftAndRightDialogFragment fragment = new LeftAndRightDialogFragment();
        fragment.message = message;
        fragment.left = left;
        fragment.right = right;
        fragment.listener = listener;
        fragment.canceledOnTouchOutside = canceledOnTouchOutside;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Either button also closes the dialog. With no listener a tap only closes
                        // it.
                        if (listener != null) {
                            listener.onLeft();
                        }
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onRight();
                        }
                    }
                })
                .create();
        // This controls only the outside touch. Back still cancels the dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public void showAllowingStateLoss(FragmentManager manager) {
        // Added under the tag jrmf_left_right. State loss is allowed so a show after
        // onSaveInstanceState does not throw, and the transaction runs at once.
        manager.beginTransaction().add(this, "jrmf_left_right").commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
