package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * 键盘面板视图模型
 *
 */
abstract class KeyboardViewModel(application: Application) : ActionBarActivityViewModel(application) {
}
