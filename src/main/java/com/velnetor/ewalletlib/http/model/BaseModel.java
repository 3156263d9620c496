/*
 * Base for the response models, holding the server's message and status code and deciding success
 * from that code.
 */
package com.velnetor.ewalletlib.http.model;

import com.velnetor.tools.utils.StringUtil;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public String respmsg;//返回的消息
    public String respstat;//返回的码,0000=成功

    /**
     * True only for the exact string "0000"; a null, empty or any other code gives false.
     */
    public boolean isSuccess() {
        if (StringUtil.isNotEmpty(respstat) && "0000".equals(respstat)) {
            return true;
        }
        return false;
    }
}
