package com.velnetor.rplib.utils.callback;

import com.velnetor.rplib.bean.GrabRpBean;

/** Hears how opening a red envelope ended. */
public interface GrabRpCallBack {
    /**
     * Receives the outcome of one grab attempt as a GrabRpBean.
     */
    void grabRpResult(GrabRpBean grabRpBean);
}
