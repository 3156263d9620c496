package com.velnetor.tools.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/** Shows and closes the wallet screens' loading dialog and builds their two-button dialogs. */
public class DialogDisplay {

    private static final String LOADING = "jrmf_loading";
    /**
     * This is one shared instance, so the outside-touch flag is shared by all screens.
     */
    private static final DialogDisplay instance = new DialogDisplay();
    /**
     * Applies to the next two-button dialog only. dialogLeftAndRight resets it to true.
     */
    private boolean canceledOnTouchOutside = true;

    public static DialogDisplay getInstance() {
        return instance;
    }

    public void dialogLoading(Activity activity, String message) {
        dialogLoading(activity, message, null, true);
    }

    public void dialogLoading(Activity activity, String message, LoadingDialogFragment.LoadingDialogListener listener) {
        dialogLoading(activity, message, listener, true);
    }

    public void dialogLoading(Activity activity, String message, LoadingDialogFragment.LoadingDialogListener listener, boolean cancelable) {
        // A finishing screen gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each screen has at most one loading dialog: one already shown is closed first.
        dialogCloseLoading(activity);
        FragmentManager manager = activity.getFragmentManager();
        // State loss is allowed so a call after onSaveInstanceState does not throw. Running the
        // pending transaction makes the dialog findable at once by a close that follows.
        manager.beginTransaction().add(LoadingDialogFragment.newInstance(message, listener, cancelable), LOADING).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public void dialogCloseLoading(Activity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        Fragment loading = manager.findFragmentByTag(LOADING);
        // Any other fragment under the same tag is left alone.
        if (loading instanceof LoadingDialogFragment) {
            ((LoadingDialogFragment) loading).dismissAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    /** Whether the next two-button dialog closes on a touch outside it. */
    public DialogDisplay setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    /** A two-button dialog, shown by the caller with showAllowingStateLoss. */
    public LeftAndRightDialogFragment dialogLeftAndRight(String message, String left, String right,
                                                         LeftAndRightDialogFragment.InputPwdErrorListener listener) {
        LeftAndRightDialogFragment dialog = LeftAndRightDialogFragment.newInstance(message, left, right, listener, canceledOnTouchOutside);
        canceledOnTouchOutside = true;
        return dialog;
    }
}
