/*
 * Holds a transfer's status, amount, description and order as four strings, each a public field
 * with a getter and setter that read and write it directly. Nothing is parsed or validated, so the
 * status and amount keep whatever text form they were set with.
 */
package com.velnetor.rplib.bean;

public class TransAccountBean {
    public String transferStatus;
    public String transferAmount;
    public String transferDesc;
    public String transferOrder;

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getTransferDesc() {
        return transferDesc;
    }

    public String getTransferOrder() {
        return transferOrder;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setTransferDesc(String transferDesc) {
        this.transferDesc = transferDesc;
    }

    public void setTransferOrder(String transferOrder) {
        this.transferOrder = transferOrder;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }
}
