// Stand-in for NIM UIKit's TFragment (the UIKit fork is not served): a support Fragment that knows
// the container it is shown in.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class TFragment extends Fragment {
    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }
}
