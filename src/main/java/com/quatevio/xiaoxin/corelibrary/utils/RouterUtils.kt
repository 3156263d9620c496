/*
 * Wraps the shared ARouter instance to inject route values into objects and to open routes, every
 * navigation using the same top enter and exit animations. The four navigate methods differ only
 * in whether a Bundle of extras is attached and whether a request code is passed so the caller can
 * receive a result.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity

/**
 * 路由分发工具
 */
object RouterUtils {

    private val router: ARouter = ARouter.getInstance()

    /**
     * 依赖注入
     */
    fun inject(obj: Any) {
        // Fills obj's autowired fields from the values carried by the route.
        router.inject(obj)
    }

    /**
     * 路由跳转
     */
    fun navigate(context: Context, path: String) {
        router.build(path)
                .withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                .navigation(context)
    }

    /**
     * 路由跳转
     *
     * @param path 路由地址
     */
    fun navigate(context: Context, path: String, bundle: Bundle) {
        router.build(path)
                .withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                .with(bundle)
                .navigation(context)
    }

    /**
     * 路由跳转
     */
    fun navigateForResult(context: Context, path: String, code: Int) {
        // The context is cast to AbstractActivity so a request code can be used; any other Context
        // throws ClassCastException here.
        router.build(path)
                .withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                .navigation(context as AbstractActivity, code)
    }

    /**
     * 路由跳转
     *
     * @param path 路由路径
     */
    fun navigateForResult(context: Context, path: String, bundle: Bundle, code: Int) {
        router.build(path)
                .withTransition(R.anim.activity_top_enter_anim, R.anim.activity_top_exit_anim)
                .with(bundle)
                .navigation(context as AbstractActivity, code)

    }
}
