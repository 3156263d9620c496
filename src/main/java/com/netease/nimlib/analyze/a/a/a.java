/*
 * Holds an app's package name, display name and version, and a() serializes them into a JSONObject
 * with the keys app_id, app_name and app_version. A JSONException is printed and the partly filled
 * object is still returned. A null field simply leaves its key out, because org.json's put removes
 * a key when given a null value.
 */
package com.netease.nimlib.analyze.a.a;

import com.netease.nimlib.analyze.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app信息类
 */
public final class a implements a_2 {

    /**
     * app包名
     */
    public String a;

    /**
     * app的名称
     */
    public String b;

    /**
     * app版本号
     */
    public String c;

    public a(String appId, String appName, String appVersion) {
        this.a = appId;
        this.b = appName;
        this.c = appVersion;
    }

    @Override
    public final JSONObject a() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("app_id", a);
            obj.put("app_name", b);
            obj.put("app_version", c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public final String toString() {
        return "AppInfo{" +
                "appId='" + a + '\'' +
                ", appName='" + b + '\'' +
                ", appVersion='" + c + '\'' +
                '}';
    }
}
