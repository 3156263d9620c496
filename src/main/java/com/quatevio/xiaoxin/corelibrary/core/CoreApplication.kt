/*
 * Base Application that sets up shared state only in the process named sProcessName.
 * attachBaseContext installs MultiDex, then onCreate fills the companion's static references to
 * this application, its main thread, handler and looper, and initializes ThreeTen and ARouter.
 * Other processes skip all of it, so the lateinit fields stay unset there and reading them throws.
 */
package com.quatevio.xiaoxin.corelibrary.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.multidex.MultiDex
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 *desc : 定义一个公共的application
 */
abstract class CoreApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Checked against the process name so other processes of the app skip MultiDex
        // installation.
        if (getCurProcessName(this) == sProcessName) {
            Log.d("Test", "MultiDex")
            MultiDex.install(base)
        }
    }

    /**
     * Finds this process's name by matching the current pid against the running processes
     * ActivityManager reports; with no match it returns an empty string, which never equals
     * sProcessName, so setup is skipped.
     */
    fun getCurProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return ""
    }

    override fun onCreate() {
        super.onCreate()
        if (getCurProcessName(this) == sProcessName) {
            mContext = this
            mMainThread = Thread.currentThread()
            mMainThreadId = android.os.Process.myTid()
            // Created on the thread running onCreate, so it posts to the main looper.
            mMainHandler = Handler()
            mMainLooper = mainLooper

            Log.d("Test", "ARouter")
            INSTANCE = this
            AndroidThreeTen.init(this)
            ARouter.init(this)

        }
    }



    companion object {
        const val sProcessName = "com.quatevio.xiaoxin"
        lateinit var INSTANCE: CoreApplication
        lateinit var mContext: Context
        @JvmField var mMainThreadId: Int = 0
        lateinit var mMainThread: Thread
        lateinit var mMainHandler: Handler
        lateinit var mMainLooper: Looper

        fun getInstance(): CoreApplication {
            return INSTANCE
        }
    }

}
