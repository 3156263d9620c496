/*
 * Gathers device and user details: partner and user ids, a device id, a generated UUID, an
 * IMEI-like value, hardware and OS strings, the app label and a last known location. getDeviceID,
 * getDevideUUID and getMobileIMEI share one pattern. Each reads a cached value from SPManager and
 * only when it is empty obtains a fresh one and stores it, so later calls get the first value
 * found. getDeviceID and getDevideUUID return an empty string while JrmfClient has no context.
 */
package com.velnetor.tools.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.velnetor.tools.JrmfClient;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/*
 *参数获取工具类
 */
public class RequireInfoUtil {

    /**
     * Preference keys under which getDeviceID and getDevideUUID cache their values; changing them
     * makes existing installs look up or generate ids afresh.
     */
    public static final String DEVICE_ID = "jrmf_device_id";
    public static final String DEVICE_UUID = "jrmf_device_uuid";

    /**
     * 获取合作方Id
     */
    public static String getPartnerId() {
        return JrmfClient.getPartnerid();
    }


    /**
     * 获取用户Id
     */
    public static String getUserId(Context mContext) {
        // Reads the userId preference and passes an empty string as the default for when nothing
        // is stored.
        return SPManager.getInstance().getString(mContext, "userId", "");
    }

    /**
     * 获取设备Id
     */
    public static String getDeviceID() {
        Context appContext = JrmfClient.getAppContext();
        if (appContext == null) {
            return "";
        }
        // A cached id skips the telephony lookup, so the permission check below runs only until an
        // id has been stored.
        String id = SPManager.getInstance().getString(appContext, DEVICE_ID, "");
        if (StringUtil.isNotEmpty(id)) {
            return id;
        }
        TelephonyManager TelephonyMgr = (TelephonyManager) JrmfClient.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // From Android M onward READ_PHONE_STATE is a runtime permission, so the id is read only
        // when it is granted; otherwise id keeps the value from the preference read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否授权
            int permissionResult = ContextCompat.checkSelfPermission(JrmfClient.getAppContext(), Manifest.permission.READ_PHONE_STATE);
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                id = TelephonyMgr.getDeviceId();
            }
        } else {
            id = TelephonyMgr.getDeviceId();
        }
        // Only a non-empty id is cached, so after a denied permission the next call can try again
        // once the permission is granted.
        if (StringUtil.isNotEmpty(id)) {
            SPManager.getInstance().putString(appContext, DEVICE_ID, id);
        }
        return id;
    }


    /**
     * 获取UUID：生成唯一识别码
     */
    public static String getDevideUUID() {
        Context appContext = JrmfClient.getAppContext();
        if (appContext == null) {
            return "";
        }
        String uuid = SPManager.getInstance().getString(appContext, DEVICE_UUID, "");
        if (StringUtil.isNotEmpty(uuid)) {
            return uuid;
        }
        // A random UUID is created once and stored, so calls return the same value until the app's
        // preferences are cleared.
        uuid = UUID.randomUUID().toString();
        SPManager.getInstance().putString(appContext, DEVICE_UUID, uuid);
        return uuid;
    }

    /**
     * 设备的硬件序列号
     */
    public static String getSerialNum() {
        return Build.SERIAL;
    }


    /**
     * 应用名称
     */
    public static String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Looks up the label registered for the caller's own package through the application
            // context's package manager.
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    /**
     * 获取手机型号
     */
    public static String getMobileModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本
     */
    public static String getMobileSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    /**
     * 获取手机IMEI码
     */
    public static String getMobileIMEI(Context context) {
        // Cached under the key IMEI, separate from DEVICE_ID, so this value and getDeviceID's can
        // differ.
        String imei = SPManager.getInstance().getString(context, "IMEI", "");

        if (StringUtil.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (SecurityException e) {
                LogUtil.e("DeviceUtils", "SecurityException");
            }

            // Empty or placeholder ids are replaced by a random 64-bit number in hex; for example
            // 255 becomes ff, so the result has at most 16 characters and no leading zeros.
            if (StringUtil.isEmpty(imei) || imei.equals("000000000000000") || imei.equals("000000000000")) {//如果Imei为空或者默认，则生成一个
                SecureRandom random = new SecureRandom();
                imei = new BigInteger(64, random).toString(16);
            }

            // Stored whether real or generated, so a random fallback stays in use even if the
            // permission is granted later.
            SPManager.getInstance().putString(context, "IMEI", imei);
        }
        return imei;
    }


    /**
     * 获取地理位置信息（需要位置权限ACCESS_FINE_LOCATION、或者ACCESS_COARSE_LOCATION）
     */
    public static String getLocation(Context context) {
        String location = "用户未授予位置权限";
        // Either fine or coarse access is enough; with neither, the method returns the 用户未授予位置权限
        // message instead of coordinates.
        boolean permission = ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;
        if (permission) {
            //LocationManager服务
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            // getProviders(true) lists only enabled providers, and GPS is chosen over network when
            // both are enabled.
            List<String> providers = locationManager.getProviders(true);
            String locationProvider;
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                //如果是GPS
                locationProvider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                //如果是Network
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                location = "没有可用的位置提供器";
                return location;
            }

            //获取Location
            Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);

            // Writes longitude before latitude, so 116.4 and 39.9 give 116.4:39.9; a provider with
            // no cached fix returns the same message as having no provider.
            if (lastKnownLocation != null) {
                //不为空,返回"经度:纬度"
                location = new StringBuffer().append(lastKnownLocation.getLongitude()).append(":").append(lastKnownLocation.getLatitude()).toString();
            } else {
                location = "没有可用的位置提供器";
            }
        }
        return location;
    }


}
