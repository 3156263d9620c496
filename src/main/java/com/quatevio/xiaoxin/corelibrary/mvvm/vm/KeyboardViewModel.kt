package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * 键盘面板视图模型
 *
 */
open class KeyboardViewModel(application: Application) : ActionBarActivityViewModel(application) {
}
