package com.quatevio.xiaoxin.corelibrary.utils

import android.app.Application

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication

/**
 * App实例扩展
 */

/**
 * 获取application实例
 */
fun getApplication(): Application = CoreApplication.getInstance()
