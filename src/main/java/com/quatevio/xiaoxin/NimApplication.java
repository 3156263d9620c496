/*
 * Sets up the app process at start: it records the application context and main-thread details,
 * fills shared app-info caches, and starts the messaging client with any saved login. Work that
 * needs the UI or the user runs only in the main process: the UI kit, push and red-packet
 * handlers, pinyin data, notification settings, audio/video and RTS kits, and log adapters. The
 * order matters: initUIKit runs before initAVChatKit, whose user-info provider calls
 * NimUIKit.getUserInfoProvider() on each lookup. Crash reporting through Fabric is started last,
 * in every process.
 */
package com.quatevio.xiaoxin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.quatevio.xiaoxin.chatroom.ChatRoomSessionHelper;
import com.quatevio.xiaoxin.common.util.LogHelper;
import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache;
import com.quatevio.xiaoxin.commonlibrary.utils.UIUtil;
import com.quatevio.xiaoxin.config.preference.Preferences;
import com.quatevio.xiaoxin.config.preference.UserPreferences;
import com.quatevio.xiaoxin.contact.ContactHelper;
import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;
import com.quatevio.xiaoxin.event.DemoOnlineStateContentProvider;
import com.quatevio.xiaoxin.main.activity.MainActivity;
import com.quatevio.xiaoxin.main.activity.WelcomeActivity;
import com.quatevio.xiaoxin.mixpush.DemoMixPushMessageHandler;
import com.quatevio.xiaoxin.mixpush.DemoPushContentProvider;
import com.quatevio.xiaoxin.redpacket.NIMRedPacketClient;
import com.quatevio.xiaoxin.redpacket.RpOpenedMessageFilter;
import com.quatevio.xiaoxin.rts.RTSHelper;
import com.quatevio.xiaoxin.session.NimDemoLocationProvider;
import com.quatevio.xiaoxin.session.SessionHelper;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.rtskit.R;
import com.netease.nim.rtskit.RTSKit;
import com.netease.nim.rtskit.api.config.RTSOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;

import io.fabric.sdk.android.Fabric;

public class NimApplication extends CoreApplication {

    // 上下文
    public static Context mContext;

    /**
     * Builds UI kit options whose cache directory is the SDK cache directory plus "/app".
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Returns null until onCreate has run and set mContext.
     */
    public static Context getApplication() {
        return mContext;
    }

    /**
     * Returns a login only when both saved account and token are non-empty; otherwise null is
     * passed to NIMClient.init.
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // Only the cached account is lowercased; LoginInfo still gets the account as stored.
            AppCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * 音视频通话初始化操作
     */
    private void initAVChatKit() {
        // Routes the kit's logout request to MainActivity.logout with true as its second argument.
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
                MainActivity.logout(context, true);
            }
        };
        avChatOptions.entranceActivity = WelcomeActivity.class;
        // This drawable is resolved through the imported rtskit R class, not the app's own R.
        avChatOptions.notificationIconRes = R.drawable.xx_logo;
        AVChatKit.init(avChatOptions);

        // 初始化日志系统
        LogHelper.init();
        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            // Display names and user info are looked up per call, so the UI kit must be
            // initialized before the first call arrives.
            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }

            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }
        });
        // Team name lookups are forwarded to TeamHelper per call.
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    /**
     * log 初始化
     */
    private void initLog() {
        // Pretty output shows thread info, prints no method stack lines (methodCount 0), and tags
        // entries "log".
        PrettyFormatStrategy format = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)
                .methodCount(0)
                .methodOffset(7)
                .tag("log")
                .build();
        // isLoggable returns false for every priority and tag, so this logcat adapter prints
        // nothing.
        Logger.addLogAdapter(new AndroidLogAdapter(format) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
        // csv format
        CsvFormatStrategy csvStrategy = CsvFormatStrategy.newBuilder()
                .build();
        // The CSV disk adapter also returns false for every message, so nothing is written to
        // disk.
        Logger.addLogAdapter(new DiskLogAdapter(csvStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
    }

    /**
     * rts 初始化
     */
    private void initRTSKit() {
        // Same logout routing as the audio/video kit: the RTS kit calls MainActivity.logout with
        // true.
        RTSKit.init(new RTSOptions() {
            @Override
            public void logout(Context context) {
                MainActivity.logout(context, true);
            }
        });
        RTSHelper.init();
    }

    /**
     * 个性化配置初始化
     */
    private void initSettingConfig() {
        // Any exception from reading or applying the saved notification toggle is printed, and
        // startup goes on.
        try {
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * netease UIKit 初始化
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        // 会话窗口的定制初始化。
        SessionHelper.init();
        // 聊天室聊天窗口的定制初始化。
        ChatRoomSessionHelper.init();
        // 通讯录列表定制初始化
        ContactHelper.init();
        // 添加自定义推送文本
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());
        // 设置自定义在线状态展示类
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    @Override
    public void onCreate() {
        // The parent's onCreate runs before any static below is set.
        super.onCreate();
        mContext = this;
        // The thread id, Handler and Looper are stored on CoreApplication statics for later use;
        // new Handler() here binds to the looper of the thread running onCreate.
        CoreApplication.mMainThread = Thread.currentThread();
        CoreApplication.mMainThreadId = android.os.Process.myTid();
        CoreApplication.mMainHandler = new Handler();
        CoreApplication.mMainLooper = getMainLooper();

        AppInfoCache.getInstance().setContext(this);
        AppInfoCache.getInstance().setDebug(false);
        AppInfoCache.getInstance().setAppPlatform("Android");
        AppInfoCache.getInstance().setAppVersions("3.2.2");
        // Mobile type is the model plus the OS release in brackets, for example model "X100" and
        // release "12" give "X100(12)".
        AppInfoCache.getInstance().setMobileType(Build.MODEL + "(" + Build.VERSION.RELEASE + ")");

        // AppCache needs its context before getLoginInfo runs on the next line, since getLoginInfo
        // may call AppCache.setAccount.
        AppCache.setContext(this);

        // 云信SDK初始化
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        // onCreate runs once in each process of the app; everything inside this block runs only in
        // the main process, while NIMClient.init above and Fabric below run in all of them.
        boolean isMainProcess = NIMUtil.isMainProcess(this);
        if (isMainProcess) {
            // 以下逻辑只在主进程初始化时执行
            UIUtil.init(this);
            //初始化腾讯bugly
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // 注册mixpush消息处理
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
            // 初始化红包模块
            RpOpenedMessageFilter.init();
            // The red-packet client is set up and then enabled, in that order, after its
            // opened-message filter is registered.
            NIMRedPacketClient.init(this);
            NIMRedPacketClient.setEnabled(true);
            //拼音初始化
            PinYin.init(this);
            // Pinyin data is validated right after init, before the contact helpers in initUIKit
            // run.
            PinYin.validate();
            //UIKit初始化
            initUIKit();
            //个性化设置
            initSettingConfig();
            //云信初始化操作
            NIMInitManager.getInstance().init(true);
            //音视频通话初始化操作
            initAVChatKit();
            //初始化rts
            initRTSKit();
            //初始化日志系统
            initLog();
        }
        // Crashlytics is started with its core explicitly not disabled, after all other startup
        // work.
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build());
    }
}
