package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

/**
 * RecyclerView列表项ViewModel
 *
 */
abstract class AbstractItemViewModel(application: Application) : AbstractViewModel(application)
