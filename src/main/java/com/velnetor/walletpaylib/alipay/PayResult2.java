package com.velnetor.walletpaylib.alipay;

/**
 * 支付宝同步返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult2 {

    private String resultStatus;
    private String memo;

    /**
     * Null input leaves both fields null.
     */
    public PayResult2(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part);
            } else if (part.startsWith("memo")) {
                memo = value(part);
            }
        }
    }

    private static String value(String part) {
        // Takes the text between the first "={" and the last "}", so "resultStatus={9000}" gives
        // "9000".
        return part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultMemo() {
        return memo;
    }
}
