package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * 容器Fragment视图模型
 *
 */
open class ContainerFragmentViewModel(application: Application) : AbstractFragmentViewModel(application)
