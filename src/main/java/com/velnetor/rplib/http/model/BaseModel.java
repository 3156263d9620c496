/*
 * Shared response base, Serializable so models can travel in Intents; isSuccess accepts status 1
 * or respstat "0000", either alone.
 */
package com.velnetor.rplib.http.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public static final long serialVersionUID = 1L;

    public int status;

    public String respstat;
    public String respmsg;

    public boolean isSuccess(){
        return status == 1 || "0000".equals(respstat);
    }

}
