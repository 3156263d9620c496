/*
 * Holds device attributes: brand, model, IMEI, disk and memory sizes in bytes, OS name and
 * version, ROM string, language and time zone. a() serializes them into a JSONObject under
 * snake_case keys. A JSONException is printed and the partly filled object is still returned. Any
 * null string, such as an IMEI read without permission, leaves its key out, because org.json's put
 * removes a key when given a null value.
 */
package com.netease.nimlib.analyze.a.a;

import com.netease.nimlib.analyze.a.a_2;

import org.json.JSONException;
import org.json.JSONObject;

public final class c implements a_2 {
    /**
     * 设备品牌
     */
    public String a;

    /**
     * 设备型号
     */
    public String b;

    /**
     * imei
     */
    public String c;

    /**
     * 网络设备的mac地址
     */
    public String d;

    /**
     * 磁盘容量，单位是byte
     */
    public long e;

    /**
     * 运行内存容量，单位是byte
     */
    public long f;

    /**
     * 操作系统名称
     */
    public String g;

    /**
     * 操作系统版本
     */
    public String h;

    /**
     * 手机rom版本
     */
    public String i;

    /**
     * 语言
     */
    public String j;

    /**
     * 时区
     */
    public String k;

    public c(String brand, String model, String imei, long diskSize, long memorySize,
             String systemName, int systemVersion, String rom, String language,
             String timeZone) {
        this.a = brand;
        this.b = model;
        this.c = imei;
        this.e = diskSize;
        this.f = memorySize;
        this.g = systemName;
        // Stored as text, so SDK level 28 becomes "28" and is serialized as a JSON string rather
        // than a number.
        this.h = String.valueOf(systemVersion);
        this.i = rom;
        this.j = language;
        this.k = timeZone;
    }

    @Override
    public final JSONObject a() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("brand", a);
            obj.put("model", b);
            obj.put("imei", c);
            // The long sizes are written as numbers. A disk size of 0 still appears, meaning
            // storage was unmounted or unreadable.
            obj.put("disk_size", e);
            obj.put("memory_size", f);
            obj.put("system_name", g);
            obj.put("system_version", h);
            obj.put("rom", i);
            obj.put("language", j);
            obj.put("timezone", k);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public final String toString() {
        return "DeviceInfo{" +
                "brand='" + a + '\'' +
                ", model='" + b + '\'' +
                ", imei='" + c + '\'' +
                ", mac='" + d + '\'' +
                ", diskSize=" + e +
                ", memorySize=" + f +
                ", systemName='" + g + '\'' +
                ", systemVersion='" + h + '\'' +
                ", rom='" + i + '\'' +
                ", language='" + j + '\'' +
                ", timeZone='" + k + '\'' +
                '}';
    }
}
