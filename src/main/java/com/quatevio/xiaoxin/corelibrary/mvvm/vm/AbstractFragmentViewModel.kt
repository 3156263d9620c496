package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * Fragment视图模型
 *
 */
abstract class AbstractFragmentViewModel(application: Application) : AbstractViewModel(application) {}
