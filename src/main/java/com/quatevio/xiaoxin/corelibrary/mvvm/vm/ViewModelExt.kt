package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.DialogFragment

import com.quatevio.xiaoxin.commonlibrary.factory.vm.ViewModelFactory
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractFragment
import com.quatevio.xiaoxin.corelibrary.mvvm.view.ContainerActivity
import com.quatevio.xiaoxin.corelibrary.utils.getApplication

/**
 * Activity域的ViewModel
 */
fun <T : ContainerActivityViewModel> getActivityViewModel(activity: ContainerActivity<T>, cls: Class<T>): T =
        ViewModelProviders.of(activity, ViewModelFactory(getApplication())).get(cls)

/**
 * Fragment域内的ViewModel
 */
fun <T : AbstractFragmentViewModel> getFragmentViewModel(fragment: AbstractFragment, cls: Class<T>): T =
        ViewModelProviders.of(fragment, ViewModelFactory(getApplication())).get(cls)

/**
 * DialogFragment域内的ViewModel
 */
fun <T : AbstractFragmentViewModel> getDialogFragmentViewModel(fragment: DialogFragment, cls: Class<T>): T =
        ViewModelProviders.of(fragment, ViewModelFactory(getApplication())).get(cls)
