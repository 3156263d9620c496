/*
 * Plain mutable holder for a boolean `last` flag and an `outOrderNo` string, each reachable both
 * as a public field and through a getter and setter.
 */
package com.quatevio.xiaoxin.commonlibrary.data.redpack;

public class XXRedPackOpenData {
    public boolean last;
    public String outOrderNo;

    public boolean getLast() {
        return last;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }
}
