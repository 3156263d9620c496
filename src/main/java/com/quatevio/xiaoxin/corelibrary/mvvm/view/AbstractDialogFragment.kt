/*
 * Base dialog fragment that resolves a view model of type T in onCreate and observes its
 * alertLiveData, so an alert of type 1001 opens a confirmation dialog.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.mvvm.model.AlertModel
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.AbstractDialogViewModel
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.getDialogFragmentViewModel
import com.quatevio.xiaoxin.corelibrary.utils.getApplication

/**
 * DialogFragment基类封装
 */
abstract class AbstractDialogFragment<out T : AbstractDialogViewModel>: DialogFragment(), IAlert<AlertModel>, ExtContext {

    //观察对象T类型数据
    lateinit var mViewModel: @UnsafeVariance T

    //获取viewmodel实体类型
    open fun getViewModelClass(): Class<@UnsafeVariance T> {
        // Subclasses override this to name their own view model class; the default returns the
        // base class, cast unchecked to T.
        return AbstractDialogViewModel::class.java as Class<T>
    }

    //获取activity对象
    fun <T> getAbstractActivity(): T {
        // Casts activity to whatever type the caller names; a mismatch surfaces where the result
        // is used.
        return activity as T
    }

    //获取上下文对象
    override val extensionContext: Context
        get() = getApplication()

    /**
     * mViewModel is lateinit and set only here, so reading it earlier throws; observing with this
     * fragment as owner ties alert delivery to its lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //初始化viewmodel
        mViewModel = getDialogFragmentViewModel(this, getViewModelClass())
        //订阅alert事件
        var alertLiveData = mViewModel.alertLiveData
        //在fragment生命周期内监听数据对象
        alertLiveData.observe(this, this)
    }

    override fun onChanged(alertModel: AlertModel?) {
        when (alertModel?.alertType) {
            // 1001 equals AbstractActivity.NET_ERROR; the dialog is built on the host activity.
            1001 -> {
                AlertDialog.Builder(activity).setMessage(R.string.net_error).setCancelable(false).setPositiveButton(R.string.btn_confirm,
                        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }).create().show()
            }
        }
    }
}
