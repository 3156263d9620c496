package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * 容器Activity视图模型
 *
 */
open class ContainerActivityViewModel(application: Application) : AbstractActivityViewModel(application)
