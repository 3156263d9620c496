/*
 * Installs itself as the default uncaught-exception handler. On a crash it builds a JSON report of
 * device, build and app details plus the stack trace, then posts it to the server before handing
 * the crash on to the handler that was installed before it. getInstance supplies the one shared
 * object. init must run with a Context before any crash, because collectErrorMessages and
 * saveErrorMessages read mContext. The report passes from collectErrorMessages to
 * saveErrorMessages, which stores it with time, partner and user fields in the shared mMessage map
 * that uploadCrashInfo sends.
 */
package com.velnetor.tools.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.SPManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 捕获全局异常信息
 */
public class GlobalExceptionManager implements Thread.UncaughtExceptionHandler {

    /**
     * The default handler captured by the first init; every crash is passed on to it after
     * reporting.
     */
    public Thread.UncaughtExceptionHandler mDefaultHandler;// 系统默认的UncaughtException处理类
    public static GlobalExceptionManager sInstance;
    public Context mContext;                        // 程序的Context对象

    /**
     * Holds the fields of the latest report and is reused for every crash, so each put replaces
     * the previous crash's value under the same key.
     */
    public Map<String, Object> mMessage = new LinkedHashMap<String, Object>();

    /**
     * 获取GlobalExceptionManager实例 ,单例模式
     *
     * @return
     */
    public static GlobalExceptionManager getInstance() {
        // Creates the shared instance lazily; once it exists, the outer null check skips locking.
        if (sInstance == null) {
            synchronized (GlobalExceptionManager.class) {
                if (sInstance == null) {
                    synchronized (GlobalExceptionManager.class) {
                        sInstance = new GlobalExceptionManager();
                    }
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        // Without this check, a second call would save this object as mDefaultHandler, and
        // uncaughtException would then call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return; // init runs again from checkSDK and on each init: keep the first default handler
        }
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable skips reporting but is still passed on below.
        if (ex != null) {
            handleException(ex);
        }
        // Passing on lets the saved handler finish the crash as it would without this class; with
        // none saved, the process is ended directly.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            System.exit(0);
        }
    }

    /**
     * 收集并保存错误信息
     * @param ex
     */
    private void handleException(Throwable ex) {
        String error = collectErrorMessages(ex);
        saveErrorMessages(error);
    }

    /**
     * 错误日志发送到,错误日志服务端
     * @param error
     */
    private void saveErrorMessages(String error) {

        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String deviceType = "android";
        String partnerId = JrmfClient.getPartnerid();
        // An empty string is sent when no user id has been stored.
        String custUid = SPManager.getInstance().getString(mContext, "userId", "");
        String data = error;
        mMessage.put("time", time);
        mMessage.put("deviceType", deviceType);
        mMessage.put("partnerId", partnerId);
        mMessage.put("custUid", custUid);
        mMessage.put("data", data);
        //上传日志数据
        uploadCrashInfo();
    }

    /**
     * 错误日志保存到文件,Errors
     * 保存的文件格式crash-error.log
     *
     * @param error
     */
    private void saveCrashInfoToFile(String error) {

        StringBuilder sb = new StringBuilder();

        // 遍历mMessage,将错误信息写入文件中
        for (Map.Entry<String, Object> entry : mMessage.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            sb.append(key);
            sb.append("=");
            sb.append(value);
            sb.append("\n");
        }

        File file = null;
        String fileName = "crash" + "-" + error + ".log";

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String path = Environment.getExternalStorageDirectory().getPath() + "";

            file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path + fileName);
                fos.write(sb.toString().getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private String collectErrorMessages(Throwable ex) {
        Map<String, String> infos = new LinkedHashMap<>();
        PackageManager pm = mContext.getPackageManager();
        // A failure, such as the package lookup throwing NameNotFoundException, stops filling the
        // map, but the entries gathered so far are still returned as JSON.
        try {
            infos.put("BRAND", Build.BRAND);
            infos.put("MODEL", Build.MODEL);
            infos.put("androidVersion", Build.VERSION.RELEASE);
            infos.put("androidSdk", String.valueOf(Build.VERSION.SDK_INT));
            infos.put("baseUrl", JrmfClient.getBaseUrl());
            // The library version is a fixed literal, not read from build settings.
            infos.put("sdkVersion", "2.2.7");
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is recorded as the text null, so the key is still present.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                infos.put("appVersion", versionName);
            }
            String crashInfo = getGrashInfo(ex);
            infos.put("crashInfo", crashInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // LinkedHashMap keeps insertion order, so the JSON lists fields in the order they were
        // put, from BRAND through crashInfo.
        return GsonManager.getGson().toJson(infos);
    }

    /**
     * 获取捕获的异常信息
     *
     * @param ex
     * @return
     */
    private String getGrashInfo(Throwable ex) {
        // Renders the full stack trace, including any causes, into a string and also logs it
        // before returning it.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        pw.close();
        String trace = sw.toString();
        LogUtil.e("GlobalException", "Exception Start ==========>\n" + trace + "\n<==========Exception End");
        return trace;
    }

    /**
     * 将错误信息上传到服务端
     */
    private void uploadCrashInfo() {
        String data = (String) mMessage.get("data");
        // The report is sent only when the data field is non-null and the base URL begins with
        // https; otherwise it is dropped and nothing is stored.
        if (data != null && data.contains("") && JrmfClient.getBaseUrl().startsWith("https")) {
            String url = JrmfClient.getBaseUrl() + "api/appreport/reporterror.shtml";
            OkHttpWork.getInstance().uploadConent(url, mMessage);
        }
    }

}
