package com.quatevio.xiaoxin.redpacketkit.pay.alipay;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: "resultStatus" ("9000" when authorised) and "result",
 * a "key=value&key=value" string that holds the user_id.
 */
public class AuthResult {
    private final String resultStatus;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map leaves both the status and the user id null.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) {
            return;
        }
        // Pairs other than user_id are ignored. If user_id appears twice, the last one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("user_id=")) {
                userId = pair.substring("user_id=".length());
                // This strips one pair of surrounding quotes: "\"abc\"" becomes "abc". A lone
                // quote has length 1 and is kept as it is.
                if (removeQuotes && userId.startsWith("\"") && userId.endsWith("\"") && userId.length() > 1) {
                    userId = userId.substring(1, userId.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getUserId() {
        return userId;
    }
}
