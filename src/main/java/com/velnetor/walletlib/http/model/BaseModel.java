/*
 * Status code and message fields that the response types extend.
 */
package com.velnetor.walletlib.http.model;

import com.velnetor.tools.utils.StringUtil;

public class BaseModel {
    public String respstat;
    public String respmsg;

    public BaseModel() {
    }

    /**
     * True only when respstat is exactly "0000"; null, empty or any other code fails.
     */
    public boolean isSuccess() {
        if (StringUtil.isNotEmpty(respstat) && "0000".equals(respstat)) {
            //请求成功
            return true;
        }
        return false;
    }
}
