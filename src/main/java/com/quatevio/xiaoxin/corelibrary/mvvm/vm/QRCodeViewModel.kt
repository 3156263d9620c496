/*
 * Holds the bindable state of a QR code screen: the generated image, a name, tip text and avatar
 * fields, plus a 400 by 400 default size. createQRCode encodes on the io scheduler through
 * QRCodeUtils and publishes the bitmap to qrImage on the main thread. onSaveToLocal captures a
 * view off the main thread, writes it under the external path from XxConstant, and then asks the
 * media scanner to index the file.
 */
package com.quatevio.xiaoxin.corelibrary.mvvm.vm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.quatevio.xiaoxin.corelibrary.R
import com.quatevio.xiaoxin.corelibrary.component.rx.RxObserver
import com.quatevio.xiaoxin.corelibrary.ext.getString4
import com.quatevio.xiaoxin.corelibrary.ext.showToast
import com.quatevio.xiaoxin.corelibrary.ext.showToastResId
import com.quatevio.xiaoxin.corelibrary.utils.QRCodeUtils
import com.quatevio.xiaoxin.corelibrary.utils.XxConstant
import com.quatevio.xiaoxin.corelibrary.utils.saveBitmap

import github.nisrulz.screenshott.ScreenShott

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 二维码视图模型
 *
 */
abstract class QRCodeViewModel(application: Application) : ActionBarActivityViewModel(application) {

	/**
	 * 二维码图片
	 *
	 */
	val qrImage: ObservableField<Bitmap> = ObservableField()

	/**
	 * 名称
	 *
	 */
	val name: ObservableField<String> = ObservableField()

	/**
	 * 提示语
	 *
	 */
	val tip: ObservableField<String> = ObservableField()

	/**
	 * 默认头像
	 *
	 */
	val defaultAvatar: ObservableField<Drawable> = ObservableField()

	/**
	 * 头像
	 *
	 */
	val avatar: ObservableField<String> = ObservableField()

	/**
	 * 默认宽度
	 *
	 */
	val width = 400

	/**
	 * 默认高度
	 *
	 */
	val height = 400

	/**
	 * 创建二维码图片
	 *
	 * @param content
	 * @param format
	 * @param width
	 * @param height
	 * @param params
	 */
	fun createQRCode(content: String, format: BarcodeFormat, width: Int, height: Int, params: HashMap<EncodeHintType, Any>?) {
		// The encoding runs inside create, so it happens on the io scheduler set below; the call
		// itself returns at once.
		Observable.create<Bitmap> { emitter ->
			try {
				// Each call emits exactly one bitmap; params may be null and is passed on as is.
				emitter.onNext(QRCodeUtils.createQRCode(content, format, width, height, params))
				emitter.onComplete()
			} catch (e: WriterException) {
				// A WriterException goes to onError, so the observer below shows the qr_error
				// toast on the main thread.
				emitter.onError(e)
				emitter.onComplete()
			}
		}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<Bitmap> {
					override fun onComplete() {

					}

					override fun onSubscribe(d: Disposable) {

					}

					override fun onNext(t: Bitmap) {
						// Setting the field notifies data-binding observers, so views bound to
						// qrImage redraw with the new code.
						qrImage.set(t)
					}

					override fun onError(e: Throwable) {
						e.printStackTrace()
						showToastResId(R.string.qr_error)
					}
				})
	}

	/**
	 * 保存二维码到本地相册
	 *
	 * @param context
	 * @param view
	 */
	fun onSaveToLocal(context: Context, view: View) {

		// Because of subscribeOn, the map below, which captures the view and writes the file, runs
		// on the io scheduler.
		Observable.just(view)
				.subscribeOn(Schedulers.io())
				.map { view ->
					val bm = ScreenShott.getInstance().takeScreenShotOfView(view)
					// The timestamp prefix gives each save a distinct name, such as 1234qr.png.
					val fileName = System.currentTimeMillis().toString() + "qr.png"
					// The File is built from the same directory and name that are passed to
					// saveBitmap, so it points at the image just written.
					val file = File(XxConstant.FilePath.getExternalPath(), fileName)
					view.context.saveBitmap(bm, XxConstant.FilePath.getExternalPath(), fileName)
					file
				}
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : RxObserver<File> {
					override fun onNext(t: File) {
						val uri = Uri.fromFile(t)
						// This broadcast asks the media scanner to index the new file, so it
						// appears in the gallery.
						context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
					}

					override fun onComplete() {
						// For this one-item stream, onComplete runs after onNext, so the toast
						// follows the scan request.
						showToast(getString4(R.string.image_save_success_tip))
					}

					override fun onError(e: Throwable) {
						// A failure to capture or save is only printed, so the user gets no toast
						// at all.
						e.printStackTrace()

					}

					override fun onSubscribe(d: Disposable) {

					}
				})
	}
}
