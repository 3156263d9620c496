/*
 * Shared reply base with respstat and respmsg; isSuc is true only when respstat equals "0000", so
 * null gives false.
 */
package com.velnetor.walletpaylib.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
    public static final long serialVersionUID = 1l;
    /**
     * 返回状态码
     */
    public String respstat;
    /**
     * 返回信息
     */
    public String respmsg;

    public boolean isSuc() {
        return "0000".equals(respstat);
    }
}
