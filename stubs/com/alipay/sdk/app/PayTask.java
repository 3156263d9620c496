// Stand-in for the Alipay SDK's PayTask (not served; billing is not rebuilt): it answers unpaid,
// "4000" (failed), for every order, unless a test has called payNextOrder(): then the next order
// is paid as Alipay would pay it, telling the merchant server first (a POST of out_trade_no and
// trade_status to the order's notify_url), and "9000" is answered.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static int ordersToPay;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next order given to payV2 is paid. */
    public static synchronized void payNextOrder() {
        ordersToPay++;
    }

    private static synchronized boolean takeApproval() {
        if (ordersToPay == 0) {
            return false;
        }
        ordersToPay--;
        return true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay is not available");
        result.put("result", "");
        if (!takeApproval()) {
            return result;
        }
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JSONObject notification = new JSONObject();
            notification.put("out_trade_no", order.get("out_trade_no"));
            notification.put("total_amount", order.get("total_amount"));
            notification.put("trade_status", "TRADE_SUCCESS");
            // Here the device posts the notification, as JSON; for real orders Alipay's servers
            // post it, as a form.
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notification.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return result;
            }
            connection.getInputStream().close();
        } catch (Exception e) {
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "");
        // Alipay's result also carries the order's fields and a signature.
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        return result;
    }

    /** The same answer in the older form, "resultStatus={...};memo={...};result={...}". */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> result = payV2(orderInfo, showLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo") + "};result={" + result.get("result") + "}";
    }
}
