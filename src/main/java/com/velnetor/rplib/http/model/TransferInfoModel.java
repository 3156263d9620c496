package com.velnetor.rplib.http.model;

/** Before a transfer: the sender's balance and the receiver's name and avatar. */
public class TransferInfoModel extends BaseModel {
    /**
     * The balance as text, exactly as the service returns it.
     */
    public String balance;
    public String recCustName;
    public String recCustAvatar;
}
