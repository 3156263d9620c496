/*
 * Pairs an accid and a tid with a clearTime kept as a String, in public fields with plain
 * accessors and no toString of its own.
 */
package com.quatevio.xiaoxin.commonlibrary.data.common;

public class SaveClearInfoBean {

    public String accid;
    public String clearTime;
    public String tid;

    public String getAccid() {
        return accid;
    }

    public String getClearTime() {
        return clearTime;
    }

    public String getTid() {
        return tid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setClearTime(String clearTime) {
        this.clearTime = clearTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
