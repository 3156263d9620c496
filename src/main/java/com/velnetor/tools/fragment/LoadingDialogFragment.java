package com.velnetor.tools.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A progress dialog with a text; cancelling it tells the listener (the screen cancels its calls). */
public class LoadingDialogFragment extends DialogFragment {

    public interface LoadingDialogListener {
        void onCancel();
    }

    private String message;
    private LoadingDialogListener listener;

    /**
     * With cancelable false, back does nothing, so the listener is never told.
     */
    static LoadingDialogFragment newInstance(String message, LoadingDialogListener listener, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.message = message;
        fragment.listener = listener;
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is in raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText(message);
        layout.addView(text);
        dialog.setContentView(layout);
        // An outside touch never cancels. Only back does, and only when the dialog is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a user cancel reaches here. A close by dialogCloseLoading is a dismiss and does not
        // tell the listener.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
