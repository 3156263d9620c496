package com.velnetor.rplib.utils.callback;

import com.velnetor.rplib.bean.TransAccountBean;

/** Hears the end of a transfer: sent, received ("1") or refunded ("2"). */
public interface TransAccountCallBack {
    /**
     * Receives the outcome of one transfer as a TransAccountBean.
     */
    void transResult(TransAccountBean transAccountBean);
}
