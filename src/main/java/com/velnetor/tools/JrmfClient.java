/*
 * Holds the SDK's global settings in static fields, along with the entry points that other helpers
 * read. The static block picks a base URL from SDK_TYPE, and isDebug or setBaseUrl may replace it
 * later. One of the init overloads must run first: it stores the application context and writes
 * the partner id, which must not be empty, to the preference store through SPManager, and the
 * getters read it back from there. checkSDK then uses reflection to initialise the HTTP manager of
 * each optional library that is present. getFuminLogoShow refreshes the stored flag that
 * getShowFumin reports.
 */
package com.velnetor.tools;

import android.content.Context;

import com.velnetor.tools.http.OkHttpModelCallBack;
import com.velnetor.tools.http.OkHttpWork;
import com.velnetor.tools.http.model.FuminShow;
import com.velnetor.tools.interfaces.IJrmfUserInfoProvider;
import com.velnetor.tools.manager.GlobalExceptionManager;
import com.velnetor.tools.utils.LogUtil;
import com.velnetor.tools.utils.ManifestUtil;
import com.velnetor.tools.utils.SPManager;
import com.velnetor.tools.utils.StringUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JrmfClient {

    /**
     * The static block reads this only when the class loads, so changing it afterwards leaves
     * JRMF_BASE_URL as it is until isDebug runs.
     */
    public static int SDK_TYPE = 2;// sdk 类型，决定服务器地址
    public static boolean DYNAMIC_VAIL = false;//开启动态验证码功能 默认不开启
    public static boolean isTintStatusBar = true;//是否使用沉浸式状态栏，默认使用
    public static String JRMF_BASE_URL;
    public static Context appContext;
    public static IJrmfUserInfoProvider mJrmfUserInfoProvider;
    public static boolean LADDER_COMMISSION = false;//是否使用阶梯佣金，默认不使用
    
    static {
        // Values other than 0, 1 and 2 match no branch and leave JRMF_BASE_URL null.
        if (SDK_TYPE == 1){
            JRMF_BASE_URL = "https://api-fm.example/"; //正式服务器地址
        }else if (SDK_TYPE == 0){
            JRMF_BASE_URL = "https://api2.example/"; //正式服务器地址
        }else if (SDK_TYPE == 2){
            JRMF_BASE_URL = "https://partner-api.example/"; //正式服务器地址
        }
    }

    /*** 检测其他jar工程是否集成 并初始化所有jar工程 */
    public static void checkSDK() {
        // This uses appContext, so init must have run first, or every call below receives a null
        // context.
        GlobalExceptionManager.getInstance().init(appContext);
        // 1. check RP
        try {
            Class httpManagerClazz = Class.forName("com.velnetor.rplib.http.HttpManager");
            Method initMethod = httpManagerClazz.getDeclaredMethod("init", Context.class);
            // The class object is passed as the receiver, which reflection ignores when init is
            // static. Any failure, whether the class is absent, the method is missing or init
            // itself throws, lands in the catch and is logged, and the next library is still
            // tried.
            initMethod.invoke(httpManagerClazz, appContext);
        } catch (Exception e) {
            LogUtil.e("no rplib");
        }
        // 2. check Wallet
        try {
            Class httpManagerClazz = Class.forName("com.velnetor.walletlib.http.HttpManager");
            Method initMethod = httpManagerClazz.getDeclaredMethod("init", Context.class);
            initMethod.invoke(httpManagerClazz, appContext);
        } catch (Exception e) {
            LogUtil.e("no walletlib");
        }
        // 3. check ERP
        try {
            Class httpManagerClazz = Class.forName("com.velnetor.ewalletlib.http.HttpManager");
            Method initMethod = httpManagerClazz.getDeclaredMethod("init", Context.class);
            initMethod.invoke(httpManagerClazz, appContext);
        } catch (Exception e) {
            LogUtil.e("no EnterpriseWalletlib");
        }
        // 4. check WalletPay
        try {
            Class httpManagerClazz = Class.forName("com.velnetor.walletpaylib.http.HttpManager");
            Method initMethod = httpManagerClazz.getDeclaredMethod("init", Context.class);
            initMethod.invoke(httpManagerClazz, appContext);
        } catch (Exception e) {
            LogUtil.e("no walletpaylib");
        }

    }

    /**
     * 获取partner_id
     */
    public static String getPartnerid() {
        // Returns an empty string when no id has been stored yet.
        return SPManager.getInstance().getString(appContext, "partner_id", "");
    }

    /**
     * 获取是否显示富民
     */
    public static boolean getShowFumin() {
        // Only a stored 1 means show; the default 0 and any other value give false.
        return SPManager.getInstance().getInt(appContext, "jrmfShowFumin", 0) == 1;
    }

    /**
     * 获取Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns whichever URL was set last, by the static block, isDebug or setBaseUrl.
     */
    public static String getBaseUrl(){
        return JRMF_BASE_URL;
    }

    public static int getSdkType(){
        return SDK_TYPE;
    }

    /**
     * 初始化
     *
     * @param context 这里传入的是android的<b>全局</b>context
     */
    public static void init(Context context) {
        appContext = context;
        // Read from the manifest meta-data. A missing or empty value makes init throw before
        // anything is stored, although appContext has already been assigned by then.
        String partnerId = ManifestUtil.getMetaData(context, "JRMF_PARTNER_ID");
        LogUtil.e(partnerId);
        if (StringUtil.isNotEmptyAndNull(partnerId)) {
            SPManager.getInstance().putString(context, "partner_id", partnerId);
        } else {
            throw new IllegalStateException("partner_id 不能为空");
        }
        String partnerName = ManifestUtil.getMetaData(context, "JRMF_PARTNER_NAME");
        LogUtil.e("partnerName:", partnerName);
        // The name is written only when both checks pass; otherwise nothing is written here.
        if (StringUtil.isNotEmpty(partnerName) && StringUtil.isNotEmptyAndNull(partnerName)) {
            SPManager.getInstance().putString(context, "partner_name", partnerName);
        }
        GlobalExceptionManager.getInstance().init(appContext);
    }


    /**
     * 初始化
     *
     * @param context     这里传入的是android的<b>全局</b>context
     */
    public static void init(Context context, String partnerId, String partnerName) {
        appContext = context;
        if (StringUtil.isNotEmptyAndNull(partnerId)) {
            SPManager.getInstance().putString(appContext, "partner_id", partnerId);
            // Unlike the other overload, this one writes the name without any check once the id
            // passes.
            SPManager.getInstance().putString(appContext, "partner_name", partnerName);
        } else {
            throw new IllegalStateException("partner_id 不能为空");
        }
        GlobalExceptionManager.getInstance().init(appContext);
    }

    /**
     * 重置partner_id
     */
    public static void setPartnerid(String partnerId) {
        // Relies on appContext from an earlier init call.
        if (StringUtil.isNotEmptyAndNull(partnerId)) {
            SPManager.getInstance().putString(appContext, "partner_id", partnerId);
        } else {
            throw new IllegalStateException("partner_id 不能为空");
        }
    }

    /**
     * 切换环境
     */
    public static void isDebug(boolean isDebug) {
        // Both branches overwrite JRMF_BASE_URL, including a URL given to setBaseUrl, so a custom
        // URL must be set after this call. With SDK_TYPE 0 or 2 the test address is the same.
        if (isDebug) {
            if (SDK_TYPE == 1) {
                JRMF_BASE_URL = "http://ms-api2.example/";//发布测试服务器地址
            }else if (SDK_TYPE == 0){
                JRMF_BASE_URL = "http://ms-api.example/";//发布测试服务器地址
            }else if (SDK_TYPE == 2){
                JRMF_BASE_URL = "http://ms-api.example/";//发布测试服务器地址
            }
        } else {
            if (SDK_TYPE == 1) {
                JRMF_BASE_URL = "https://api-fm.example/";//正式服务器地址
            }else if (SDK_TYPE == 0){
                JRMF_BASE_URL = "https://api2.example/";//正式服务器地址
            }else if (SDK_TYPE == 2){
                JRMF_BASE_URL = "https://partner-api.example/";//正式服务器地址
            }

        }
    }

	/*
     *
	 * 动态验证码
	 * 
	 * @param dynamicVail 是否提供动态验证码
	 */

    public static void dynamicVail(boolean dynamicVail) {
        DYNAMIC_VAIL = dynamicVail;
    }

    /**
     * 是否开启动态验证码功能
     */
    public static boolean isDynamicVail() {
        return DYNAMIC_VAIL;
    }

	/*
     *
	 * 设置自定义域名
	 * 
	 */

    public static void setBaseUrl(String baseUrl) {
        // No check is made on the value, and the next isDebug call replaces it.
        JRMF_BASE_URL = baseUrl;
    }

	/*
     * 获取富民状态
	 */

    public static void getFuminLogoShow(String partnerId) {
        final Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("partnerId", partnerId);
        // The request runs asynchronously, so getShowFumin keeps returning the old stored value
        // until onSuccess writes the new one.
        OkHttpWork.getInstance().post("api/v1/wallet/isShowFuMin.shtml", requestParams, new OkHttpModelCallBack<FuminShow>() {

            @Override
            public void onSuccess(FuminShow model) {
                // The flag is stored only for a successful response.
                if (model.isSuccess()) {
                    SPManager.getInstance().putInt(appContext, "jrmfShowFumin", model.show);
                }
            }

            // Errors are ignored, so the flag stored earlier stays in place.
            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public static boolean getIsTintStatusBar() {
        return isTintStatusBar;
    }

    public static void setTintStatusBar(boolean isTintStatusBar) {
        JrmfClient.isTintStatusBar = isTintStatusBar;
    }

    /**
     * One provider is held globally, and registering again replaces the previous one.
     */
    public static void registJrmfUserInfoProvider(IJrmfUserInfoProvider jrmfUserInfoProvider){
        mJrmfUserInfoProvider = jrmfUserInfoProvider;
    }

    public static IJrmfUserInfoProvider getJrmfUserInfoProvider(){
        return mJrmfUserInfoProvider;
    }
    /**
     * 是否是阶梯佣金
     */
    public static void setLadderCommission(boolean ladderCommission) {
        // A static flag shared by every caller, false until this is called.
        JrmfClient.LADDER_COMMISSION = ladderCommission;
    }
    /**
     * 是否是阶梯佣金
     */
    public static boolean isLadderCommission() {
        return LADDER_COMMISSION;
    }
}
