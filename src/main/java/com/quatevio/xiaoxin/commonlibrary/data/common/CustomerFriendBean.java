/*
 * Holds one friend's mobile, accid and name in public fields, with getters and setters that read
 * and write them directly, and a toString that prints all three values in quotes.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

public class CustomerFriendBean {
    public String mobile;
    public String accid;
    public String name;

    public String getAccid() {
        return this.accid;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CustomerFriendBean{" +
                "mobile='" + mobile + '\'' +
                ", accid='" + accid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
