/*
 * Keeps app-wide UI state and helpers: the application, a list of live activities and a weak
 * reference to the current activity. init registers lifecycle callbacks that add activities on
 * create, remove them on destroy and refresh the current activity on create, start and resume. The
 * context, main Handler and main thread id come from CoreApplication's static fields. Toasts
 * posted off the main thread are moved onto the main Handler.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * function: 提供常用组件及静态方法
 */
public final class UIUtil {

    /**
     * Holds strong references from onActivityCreated until onActivityDestroyed removes them.
     */
    public static List<Activity> activities = new LinkedList<>();
    /**
     * Weak, so a finished activity can be collected; getCurrentActivity then returns null.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Set by init; getApplication throws until then.
     */
    public static CoreApplication application;

    /**
     * 全局Toast
     */
    public static void showToastResource(int resId) {
        showToast(getString(resId));
    }

    /**
     * 带颜色
     */
    public static void showToast(String msg) {
        // The message color is set before every toast.
        com.quatevio.xiaoxin.commonlibrary.utils.blankj.ToastUtil.setMessageColor(Color.BLACK);
        if (isMainThread()) {
            com.quatevio.xiaoxin.commonlibrary.utils.blankj.ToastUtil.info(msg);
        } else {
            // Off the main thread, the toast is posted to the main Handler instead of being shown
            // directly.
            post2(() -> com.quatevio.xiaoxin.commonlibrary.utils.blankj.ToastUtil.info(msg));
        }
    }


    /**
     * Get Context.
     */
    public static Context getContext() {
        // Reads CoreApplication's static context, not the application field that init sets.
        return CoreApplication.mContext;
    }

    public static Handler getMainHandler() {
        return CoreApplication.mMainHandler;
    }

    public static int getMainThreadId() {
        return CoreApplication.mMainThreadId;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static int getColor2(int resId) {
        return getResources().getColor(resId);
    }

    @CheckResult
    public static Activity getCurrentActivity() {
        if (currentActivity != null && currentActivity.get() != null) {
            return currentActivity.get();
        }
        return null;
    }

    public static boolean postDelayed2(Runnable runnable, long delayMillis) {
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean post2(Runnable runnable) {
        return getMainHandler().post(runnable);
    }

    public static boolean isMainThread() {
        // Compares the calling thread's id from Process.myTid with the main thread id stored on
        // CoreApplication.
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static void init(@NonNull CoreApplication application) {
        UIUtil.application = application;
        // Activities created before this call are not added to the list, because only the
        // callbacks fill it.
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("u should init first");
        }
        return application;
    }

    public static List getActivities() {
        return activities;
    }

    public static Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {
            refreshCurrentActivity(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // empty block
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // empty block
        }

        @Override
        public void onActivityResumed(Activity activity) {
            refreshCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // empty block
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Keeps the list to activities that have been created and not yet destroyed.
            activities.remove(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            refreshCurrentActivity(activity);
        }
    };

    public static void refreshCurrentActivity(Activity activity) {
        setCurrentActivity(activity);
    }

    public static void setCurrentActivity(Activity activity) {
        // Replaces the reference only when a different activity arrives, so a resume right after a
        // start of the same activity keeps the existing WeakReference.
        if (currentActivity == null || !activity.equals(currentActivity.get())) {
            currentActivity = new WeakReference<>(activity);
        }
    }



}
