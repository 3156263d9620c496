package com.quatevio.xiaoxin.redpacketkit.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil;

/**
 * Base of the red packet send pages: view lookup in the page's root view, toasts and strings.
 */
public class XXRedpackBaseFragment extends Fragment {

    private View rootView;

    /**
     * This must be called before findView. Until then rootView is null and findView throws a
     * NullPointerException.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public void showToast(String message) {
        // A detached fragment has no activity, so the toast is dropped.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), message);
        }
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }
}
