/*
 * Carries the result of grabbing an envelope: how many are left out of the total, the total and
 * grabbed amounts as strings, a status code, and whether a grab already happened. Fields are
 * public with matching accessors. Instances come either empty from the no-argument constructor or
 * filled in one step by the six-argument constructor.
 */
package com.velnetor.rplib.bean;

public class GrabRpBean {
    public int hasLeft;
    public int total;
    public String totalMoney;
    public String grabMoney;
    public int envelopeStatus;
    public boolean hadGrabRp;

    /**
     * Leaves the ints at 0, the strings null and hadGrabRp false until the setters fill them.
     */
    public GrabRpBean() {
    }

    public int getEnvelopeStatus() {
        return envelopeStatus;
    }

    public String getGrabMoney() {
        return grabMoney;
    }

    public int getHasLeft() {
        return hasLeft;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public boolean isHadGrabRp() {
        return hadGrabRp;
    }

    public void setEnvelopeStatus(int envelopeStatus) {
        this.envelopeStatus = envelopeStatus;
    }

    public void setGrabMoney(String grabMoney) {
        this.grabMoney = grabMoney;
    }

    public void setHadGrabRp(boolean hadGrabRp) {
        this.hadGrabRp = hadGrabRp;
    }

    public void setHasLeft(int hasLeft) {
        this.hasLeft = hasLeft;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Arguments are stored in parameter order; totalMoney and grabMoney are both strings, so
     * passing them in the wrong order still compiles.
     */
    public GrabRpBean(int hasLeft, int total, String totalMoney, String grabMoney, int envelopeStatus, boolean hadGrabRp) {
        this.hasLeft = hasLeft;
        this.total = total;
        this.totalMoney = totalMoney;
        this.grabMoney = grabMoney;
        this.envelopeStatus = envelopeStatus;
        this.hadGrabRp = hadGrabRp;
    }
}
