// Stands in for the NIM SDK's internal com.netease.nimlib.message.ExtensionHelper: extension JSON to map.
package com.netease.nimlib.message;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionHelper {
    /** null for empty text or text that is not a JSON object; JSON null values become null. */
    public static Map<String, Object> parseExtension(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : object.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
