/*
 * Holds one envelope's details as plain mutable data: an ID, a message, a name, an amount, a
 * number and an integer type. Every field is public and also has a getter and setter, so both
 * routes read and write the same state. No value is checked or converted, and the amount and
 * number stay strings exactly as given.
 */
package com.velnetor.rplib.bean;

public class EnvelopeBean {
    public String envelopesID;
    public String envelopeMessage;
    public String envelopeName;
    public String envelopeAmount;
    public String envelopeNumber;
    /**
     * The only numeric field; it is 0 until set, while the string fields start as null.
     */
    public int envelopeType;

    public String getEnvelopeAmount() {
        return envelopeAmount;
    }

    public String getEnvelopeMessage() {
        return envelopeMessage;
    }

    public String getEnvelopeName() {
        return envelopeName;
    }

    public String getEnvelopeNumber() {
        return envelopeNumber;
    }

    public int getEnvelopeType() {
        return envelopeType;
    }

    public String getEnvelopesID() {
        return envelopesID;
    }

    public void setEnvelopeAmount(String envelopeAmount) {
        this.envelopeAmount = envelopeAmount;
    }

    public void setEnvelopeMessage(String envelopeMessage) {
        this.envelopeMessage = envelopeMessage;
    }

    public void setEnvelopeName(String envelopeName) {
        this.envelopeName = envelopeName;
    }

    public void setEnvelopeNumber(String envelopeNumber) {
        this.envelopeNumber = envelopeNumber;
    }

    public void setEnvelopeType(int envelopeType) {
        this.envelopeType = envelopeType;
    }

    public void setEnvelopesID(String envelopesID) {
        this.envelopesID = envelopesID;
    }

    @Override
    public String toString() {
        // Quotes each string field but not the int type, so a null field prints as
        // envelopeName='null' and the type prints bare, e.g. envelopeType=0.
        return "EnvelopeBean{" +
                "envelopesID='" + envelopesID + '\'' +
                ", envelopeMessage='" + envelopeMessage + '\'' +
                ", envelopeName='" + envelopeName + '\'' +
                ", envelopeAmount='" + envelopeAmount + '\'' +
                ", envelopeNumber='" + envelopeNumber + '\'' +
                ", envelopeType=" + envelopeType +
                '}';
    }
}
