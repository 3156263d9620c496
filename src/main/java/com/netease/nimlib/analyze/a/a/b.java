/*
 * Static helpers that gather device and app facts from Android APIs and /proc. a(Context)
 * assembles a c from the brand, model, IMEI, disk and memory totals, SDK level, ROM string, locale
 * and time zone. c(Context) builds an a from PackageManager data. Every probe fails soft,
 * returning null, 0, -1 or {0, 0} instead of throwing, so callers must expect missing values.
 */
package com.netease.nimlib.analyze.a.a;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 获取设备属性
 */
public final class b {

    /**
     * 获取设备属性
     */
    public static c a(Context context) {
        c deviceInfo = null;

        String brand = Build.BRAND;
        String model = Build.MODEL;
        // May be null when telephony is unavailable or permission is missing, and c then keeps a
        // null imei.
        String imei = b(context);
        e(context);
        // Only the total size is kept; the available size in slot 1 is dropped.
        long diskSize = a()[0];
        long memorySize = b();
        String systemName = "android";
        int systemVersion = Build.VERSION.SDK_INT;
        String rom = e.a();
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale;
        // Joins language and country, giving "zh_CN" for a Chinese locale in China. With no
        // country set the result ends in "_".
        String language = locale.getLanguage() + "_" + locale.getCountry();
        // false asks for the standard-time name, so the string does not change when daylight
        // saving starts.
        String timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        deviceInfo = new c(brand, model, imei, diskSize, memorySize, systemName, systemVersion, rom, language, timezone);

        return deviceInfo;
    }

    /**
     * 获取手机imei
     */
    public static String b(Context context) {
        // Each failure path returns null rather than throwing: no context, no telephony service,
        // permission denied, or an exception from getDeviceId.
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            com.netease.nimlib.analyze.common.b.a.c("getIMEI tm null");
            return null;
        }

        if (!com.netease.nimlib.analyze.common.utils.a.a(context, Manifest.permission.READ_PHONE_STATE)) {
            com.netease.nimlib.analyze.common.b.a.c("getIMEI without permission!");
            return null;
        }
        try {
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取app的包名、版本、名称
     */
    public static a c(Context context) {
        a info = null;
        // Looks up this app's own package. Any Throwable from the lookup is printed and turned
        // into a null result.
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            com.netease.nimlib.analyze.common.b.a.c("getAppInfo pm null");
            return null;
        }
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (pi == null) {
            com.netease.nimlib.analyze.common.b.a.c("getAppInfo pi null!");
            return null;
        }

        info = a(context, pi, pm);
        return info;
    }

    /**
     * 获取androidid
     */
    public static String d(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            e.printStackTrace();
            com.netease.nimlib.analyze.common.b.a.c("get android id error, e=" + e.getMessage());
        }

        return androidId;
    }

    /**
     * 获取手机活动网络的mac地址
     */
    public static String e(Context context) {
        // Application context is used for both system services. The result is null when there is
        // no WifiManager, no PackageManager, ACCESS_WIFI_STATE is not granted, there is no
        // connection info, or a call throws.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) {
            com.netease.nimlib.analyze.common.b.a.c("getActiveMacAddress pm null");
            return null;
        }

        if (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getApplicationContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            com.netease.nimlib.analyze.common.b.a.c("getActiveMacAddress without permission!");
            return null;
        }

        try {
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getMacAddress();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.netease.nimlib.analyze.common.b.a.c("getActiveMacAddress error, e=" + e.getMessage());
        }

        return null;
    }

    /**
     * 获取手机内存大小
     */
    public static synchronized long b() {
        long totalMemSize = 0L;
        try {
            // Takes the value of the "MemTotal" line. A typical "MemTotal:  3882056 kB" yields
            // "3882056 kB".
            String memTotal = a(new File("/proc/meminfo"), "MemTotal");
            if (TextUtils.isEmpty(memTotal)) {
                return totalMemSize;
            }
            // Uppercasing lets "kB" match "KB". Continuing the example, 3882056 * 1024 =
            // 3975225344 bytes.
            memTotal = memTotal.toUpperCase(Locale.US);
            if (memTotal.endsWith("KB")) {
                totalMemSize = a(memTotal, "KB", 1024);
            } else if (memTotal.endsWith("MB")) {
                totalMemSize = a(memTotal, "MB", 1024 * 1024);
            } else if (memTotal.endsWith("GB")) {
                totalMemSize = a(memTotal, "GB", 1024 * 1024 * 1024);
            } else {
                // -1 marks an unrecognized unit, while 0 means the line was missing or parsing
                // threw. A NumberFormatException from the parse helper lands in the catch below
                // with the size still 0.
                totalMemSize = -1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            com.netease.nimlib.analyze.common.b.a.c("getTotalMemory error=" + e.getMessage());
        }
        return totalMemSize;
    }

    /**
     * 获取磁盘的总大小和剩余大小
     * 返回值为longs[0]为总大小, longs[1]为剩余大小
     */
    public static long[] a() {
        // Stays {0, 0} when external storage is not mounted or StatFs throws. Sizes are block
        // count or available blocks times block size, in bytes.
        long[] longs = new long[]{0, 0};
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 获取SDCard存储空间
                File sdDisk = Environment.getExternalStorageDirectory();
                StatFs sdDiskStat = new StatFs(sdDisk.getPath());
                // The long getters only exist from API 18, so older devices use the int variants.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    long blockSizeLong = sdDiskStat.getBlockSizeLong();
                    long blockCountLong = sdDiskStat.getBlockCountLong();
                    long availableBlocksLong = sdDiskStat.getAvailableBlocksLong();
                    longs[0] = blockCountLong * blockSizeLong; // size
                    longs[1] = availableBlocksLong * blockSizeLong; // availableSize
                } else {
                    long blockSize = sdDiskStat.getBlockSize();
                    long blockCount = sdDiskStat.getBlockCount();
                    long availableBlocks = sdDiskStat.getAvailableBlocks();
                    longs[0] = blockCount * blockSize; // size
                    longs[1] = availableBlocks * blockSize; // availableSize
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return longs;
    }


    /**
     * 根据key读取文件得到value值.
     */
    public static String a(File file, String key) {
        String value = null;
        // Returns null when the file is missing, no line matches, or reading throws. The reader is
        // closed in finally on every path.
        if (file.exists()) {
            BufferedReader localBufferedReader = null;
            try {
                localBufferedReader = new BufferedReader(new FileReader(file), 1024);
                String line;
                while ((line = localBufferedReader.readLine()) != null) {
                    // The limit of 2 splits only at the first colon and trims the whitespace
                    // around it, so the value may itself contain colons. The first line whose key
                    // equals the argument wins.
                    String[] ss = Pattern.compile("\\s*:\\s*").split(line, 2);
                    if ((ss == null) || (ss.length <= 1) || (!ss[0].equals(key))) {
                        continue;
                    }
                    value = ss[1];
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (localBufferedReader != null) {
                        localBufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    /**
     * 解析形如123KB、123MB格式的字符串
     */
    public static long a(String memTotal, String unit, int multiply) {
        // The unit is used as a regex, which is fine for plain letters. "512 MB" with 1024 * 1024
        // gives 512 * 1048576 = 536870912. A non-integer number such as "1.5" throws
        // NumberFormatException.
        String kb = memTotal.split(unit)[0].trim();
        return Long.parseLong(kb) * multiply;
    }

    /**
     * 生成app信息
     */
    public static a a(Context context, PackageInfo pi, PackageManager pm) {
        // Returns null without a context or package info. The display name falls back through
        // three sources: the PackageManager label, then the labelRes resource, then the package
        // name.
        if (context == null || pi == null) return null;
        String appId = pi.packageName;
        String appVersion = pi.versionName;
        String appName = null;
        if (pm != null) {
            appName = pm.getApplicationLabel(pi.applicationInfo).toString();
        }
        if (TextUtils.isEmpty(appName)) {
            try {
                int labelId = pi.applicationInfo.labelRes;
                Resources resources = context.getResources();
                appName = resources.getString(labelId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // If the label is empty and the resource lookup throws, as it does for a zero labelRes,
        // the package name becomes the app name.
        if (TextUtils.isEmpty(appName)) {
            appName = pi.packageName;
        }
        return new a(appId, appName, appVersion);
    }
}
