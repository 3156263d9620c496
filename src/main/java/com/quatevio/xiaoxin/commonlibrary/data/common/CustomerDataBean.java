/*
 * Holds one customer's login record: id, yxToken, token, accid, mobile, name, the linked
 * alipayUserId, a login flag and a timestamp. The fields are public, so callers can read and write
 * them directly or through the plain getters and setters, which do no checking.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

import android.support.annotation.NonNull;

public class CustomerDataBean {
    @NonNull
    public String id = "1";

    public String yxToken;
    public String mobile;
    public String name;
    public String accid;
    public String token;
    public String alipayUserId;
    /**
     * Starts true, so a fresh bean reports a logged-in state until setLogin(false) is called.
     */
    public boolean isLogin = true;
    public long timestamp;
    public String getAccid() {
        return this.accid;
    }
    public String getAlipayUserId() {
        return this.alipayUserId;
    }
    @NonNull
    public String getId() {
        return this.id;
    }
    public String getMobile() {
        return this.mobile;
    }
    public String getName() {
        return this.name;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    public String getToken() {
        return this.token;
    }
    public String getYxToken() {
        return this.yxToken;
    }
    public boolean isLogin() {
        return this.isLogin;
    }
    public void setAccid(String accid) {
        this.accid = accid;
    }
    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }
    public void setId(@NonNull String id) {
        this.id = id;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setYxToken(String yxToken) {
        this.yxToken = yxToken;
    }
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
    @Override
    public String toString() {
        // Prints only yxToken, mobile, name, accid, token and timestamp. The id, alipayUserId and
        // isLogin fields do not appear.
        return "CustomerDataBean{" +
                "yxToken='" + yxToken + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", accid='" + accid + '\'' +
                ", token='" + token + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
