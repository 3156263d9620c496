/*
 * Extends the shared QR scanning view model to turn decoded QR text into commands for the screen.
 * Camera scans and picked images both end in onResult. For an image, takeSuccess decodes the file
 * on a new thread and passes the first result, or null, to onResult. A URI on the first recognized
 * host yields its query parameters. A URI on the second host yields a map holding the raw text
 * under "webUrl". Both maps are posted to addCmdLiveData, and other hosts or unparsable text post
 * nothing.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.google.zxing.Result
import com.quatevio.xiaoxin.corelibrary.ext.getString4
import com.quatevio.xiaoxin.corelibrary.ext.showToast
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ScanQRCodeViewModel
import com.quatevio.xiaoxin.corelibrary.utils.ParserUtils
import com.quatevio.xiaoxin.corelibrary.utils.XxZxingImageParser
import com.netease.nim.uikit.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.devio.takephoto.model.TResult

class XxScanQRCodeViewModel(application: Application) : ScanQRCodeViewModel(application) {

    val addCmdLiveData = MutableLiveData<Map<String, String>>()


    init {
        title.set(getString4(R.string.scan_title))
        showBackButton.set(true)
        showToolbar.set(true)
        backgroundColor.set(R.color.transparent)
        showSpace.set(false)
    }

    override fun onBackPressed() = true

    override fun onResult(result: Result?) {
        super.onResult(result)
        if (result != null) {
            val text = result.text
            ParserUtils.parseUri(text)?.also { uri ->
                if (ParserUtils.matchesHost(uri, "www.messenger.example")) {
                    // Uses postValue, not setValue, because onResult can run on the worker thread
                    // started in takeSuccess.
                    val map = ParserUtils.getQueryParams(uri)
                    //添加操作
                    addCmdLiveData.postValue(map)
                } else if (ParserUtils.matchesHost(uri, "qr.alipay.com")) {
                    val map = mutableMapOf<String, String>()
                    map["webUrl"] = text
                    addCmdLiveData.postValue(map)
                }
            }
        } else {
            // An empty Observable completes at once, and observeOn moves onComplete onto the main
            // thread. The toast therefore shows even when a failed image decode reaches this
            // branch from the worker thread.
            Observable.empty<String>().observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
                override fun onComplete() {
                    showToast("未识别到有效信息")
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {

                }

                override fun onError(e: Throwable) {

                }

            })
        }
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        super.takeFail(result, msg)
    }

    override fun takeSuccess(result: TResult?, activity: AbstractActivity) {
        super.takeSuccess(result, activity)
        result?.let {
            val resultPath = it.image.originalPath
            // Decodes the image off the calling thread. The thread is started and not kept, so
            // nothing can cancel or join it.
            var thread = Thread(object : Runnable {
                override fun run() {
                    val results = XxZxingImageParser.parseImagePath(resultPath)
                    // Only the first decoded code is used; an empty or null result list passes
                    // null to onResult, which shows the toast.
                    onResult(results?.firstOrNull())
                }
            })
            thread.start()
        }
    }


}
