package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application

import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.model.TResult

/**
 * 带拍照拍照功能的视图模型
 *
 */
abstract class TakePhotoViewModel(application: Application) : ActionBarActivityViewModel(application) {
	/**
	 * TakePhoto
	 *
	 */
	 var takePhoto: TakePhoto? = null

	/**
	 * 拍照或拍照成功,返回相应数据
	 *
	 * @param result 拍照结果对象,可获取uri
	 */
	open fun takeSuccess(result: TResult?, activity: AbstractActivity) {

	}

	/**
	 * 拍照或拍照失败返回相应数据
	 *
	 * @param result
	 * @param msg
	 */
	open fun takeFail(result: TResult?, msg: String?) {

	}

	/**
	 * 拍照或拍照取消返回相应数据
	 *
	 */
	open fun takeCancel() {

	}
}
