package com.quatevio.xiaoxin.redpacketkit.pay.alipay;

import java.util.Map;

/**
 * The result map of an Alipay payment: "resultStatus" is "9000" when paid.
 */
public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map gives a null status, which never equals "9000".
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
