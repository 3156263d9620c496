package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.view.MenuItem

/**
 * Activity视图模型
 *
 */
abstract class AbstractActivityViewModel(application: Application) : AbstractViewModel(application) {
    /**
     * 显示加载框
     *
     */
    val showProgressBar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 当从前一个Activity返回时，前一个Activity是使用startActivityForResult()方法，会回调该方法
     *
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * 当App中菜单项点击时会回调该方法
     * 在Activity的Toolbar中，如果右边有菜单项，则需要实现该方法，进行菜单项事件处理
     *
     */
    open fun onOptionsItemSelected(item: MenuItem?): Boolean = false
}
