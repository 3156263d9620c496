package com.velnetor.ewalletlib.http.model;

/** A started recharge: the trade its pay password confirms. */
public class ChargeModel extends BaseModel {
    /**
     * Passed back unchanged as trade_id by HttpManager.confirmRecharge.
     */
    public String trade_id;
}
