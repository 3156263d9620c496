// Stand-in for the Alipay SDK's AuthTask (not served; sign-in is not rebuilt): the authorisation
// fails, "4000", unless a test has called authoriseNext(userId): then the next authorisation
// succeeds, "9000", for that Alipay user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static String nextUserId;

    public AuthTask(Activity activity) {
    }

    /** Test hook: the next authorisation is granted by this Alipay user. */
    public static synchronized void authoriseNext(String alipayUserId) {
        nextUserId = alipayUserId;
    }

    /**
     * Both arguments are ignored here; the Alipay SDK sends authInfo to Alipay.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        String userId;
        synchronized (AuthTask.class) {
            userId = nextUserId;
            nextUserId = null;
        }
        Map<String, String> result = new HashMap<>();
        if (userId == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "Alipay is not available");
            result.put("result", "");
        } else {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "success=true&result_code=200&user_id=" + userId);
        }
        return result;
    }
}
