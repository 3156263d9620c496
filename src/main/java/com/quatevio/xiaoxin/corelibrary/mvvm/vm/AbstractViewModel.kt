package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry

import com.quatevio.xiaoxin.corelibrary.core.CoreApplication
import com.quatevio.xiaoxin.corelibrary.ext.ExtContext
import com.quatevio.xiaoxin.corelibrary.mvvm.model.AlertModel

/**
 * 抽象ViewModel类
 *
 */
abstract class AbstractViewModel(application: Application) : AndroidViewModel(application), ExtContext, Observable {
	/**
	 * Observable字段监视器回调中心
	 *
	 */
	@Transient
	var mCallbacks: PropertyChangeRegistry? = null

	/**
	 * 弹出框数据
	 *
	 */
	val alertLiveData: MutableLiveData<AlertModel> = MutableLiveData()

	/**
	 * 是否拦截系统返回键
	 * 默认拦截
	 *
	 * @return
	 */
	open fun onBackPressed(): Boolean = true

	/**
	 * 添加监视器
	 *
	 * @param callback
	 */
	override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
		// The registry is created lazily on the first listener, under the instance lock, so two
		// concurrent first calls still create only one registry.
		synchronized(this) {
			if (mCallbacks == null) {
				mCallbacks = PropertyChangeRegistry()
			}
		}
		mCallbacks?.add(callback)
	}

	/**
	 * 获取扩展上下文对象
	 *
	 */
	override val extensionContext: Context
		get() = CoreApplication.INSTANCE.baseContext

	/**
	 * Notifies observers that all properties of this instance have
	 * changed.
	 */
	fun notifyChange() {
		// With no registry nobody has subscribed, so there is nothing to notify. Field id 0 tells
		// data binding that every property changed.
		synchronized(this) {
			if (mCallbacks == null) {
				return
			}
		}
		mCallbacks?.notifyCallbacks(this, 0, null)
	}

	/**
	 * Notifies observers that a specific property has changed.
	 *
	 * @param fieldId The generated BR id for the Bindable field.
	 */
	fun notifyPropertyChanged(fieldId: Int) {
		synchronized(this) {
			if (mCallbacks == null) {
				return
			}
		}
		mCallbacks?.notifyCallbacks(this, fieldId, null)
	}

	/**
	 * 删除指定的监视器
	 *
	 * @param callback
	 */
	override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
		// Removing before any listener was added is a no-op rather than creating a registry.
		synchronized(this) {
			if (mCallbacks == null) {
				return
			}
		}
		mCallbacks?.remove(callback)
	}
}
