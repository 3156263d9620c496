package com.velnetor.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    /**
     * Created with the class, so one executor and one main-thread handler exist per process.
     */
    private static final ThreadUtil instance = new ThreadUtil();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadUtil getInstance() {
        return instance;
    }

    public void runMainThread(Runnable runnable) {
        // Always queued, even when called on the main thread, so it runs after the current
        // message.
        mainHandler.post(runnable);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
