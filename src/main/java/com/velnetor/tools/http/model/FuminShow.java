/*
 * Holds the card display flag and server reply; isSuccess is true only when respstat equals
 * "0000".
 */
package com.velnetor.tools.http.model;

import com.velnetor.tools.utils.StringUtil;

/**
 *福民卡显示bean
 */
public class FuminShow {

    public int show = 0;
    public String respmsg;
    public String respstat;

    public boolean isSuccess(){
        return StringUtil.isNotEmpty(respstat) && "0000".equals(respstat);
    }
}
