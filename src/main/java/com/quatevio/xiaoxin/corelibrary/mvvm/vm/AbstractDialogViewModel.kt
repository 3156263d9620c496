package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * 对话框视图模型实现类
 *
 */
open class AbstractDialogViewModel(application: Application) : AbstractFragmentViewModel(application)
