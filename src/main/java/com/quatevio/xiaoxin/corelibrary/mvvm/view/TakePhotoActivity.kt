package com.quatevio.xiaoxin.corelibrary.mvvm.view

import android.content.Intent
import android.os.Bundle

import com.quatevio.xiaoxin.corelibrary.mvvm.vm.TakePhotoViewModel

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.model.TResult

/**
 * Action bar activity that owns a TakePhoto (gallery or camera) and hands its results to the view
 * model.
 */
abstract class TakePhotoActivity<T : TakePhotoViewModel>
    : ActionBarActivity<T>(), TakePhoto.TakeResultListener {

    lateinit var takePhoto: TakePhoto

    /**
     * takePhoto is built after super.onCreate, which must have made mViewModel ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        takePhoto = TakePhotoImpl(this, this)
        mViewModel.takePhoto = takePhoto
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super so a gallery or camera result reaches TakePhoto first.
        takePhoto.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun takeSuccess(result: TResult?) {
        mViewModel.takeSuccess(result, this)
    }

    override fun takeFail(result: TResult?, msg: String?) {
        mViewModel.takeFail(result, msg)
    }

    override fun takeCancel() {
        mViewModel.takeCancel()
    }
}
