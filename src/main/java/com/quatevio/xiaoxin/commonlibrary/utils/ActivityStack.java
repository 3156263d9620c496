/*
 * Keeps a process-wide stack of activities so they can be tracked and finished together.
 * getInstance lazily creates both the singleton and the shared stack. push adds an entry, remove
 * drops one, and finishAll finishes every entry and then empties the stack.
 */
package com.quatevio.xiaoxin.commonlibrary.utils;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.util.Stack;

/**
 * 对Activity 的栈请做常用操作的封装，进行一些基本的入栈出栈的操作
 */
public final class ActivityStack {

    public static ActivityStack instance;
    public static Stack<Activity> activities;

    /**
     * 双重检查锁定获取单例
     */
    public static ActivityStack  getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    // The stack is created only here, so it is null until getInstance has been
                    // called once.
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈，只要是activity或其子类均可被存入栈
     */
    public <T extends Activity>void push(T activity) {
        activities.add(activity);
    }

    /**
     * 统一销毁所有Activity
     */
    public void finishAll() {
        // Null entries are skipped, and the stack is cleared only after every activity has been
        // asked to finish.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }

        }
        activities.clear();
    }

    /**
     * 删除某个Activity
     */
    public <T extends Activity>void remove(T activity) {
        if (activity != null) {
            Logger.i("Activity : {}", activity.getClass().getName());
            // Stack.remove drops only the first equal entry, so an activity pushed twice leaves
            // one copy behind.
            activities.remove(activity);
        }
    }
}
