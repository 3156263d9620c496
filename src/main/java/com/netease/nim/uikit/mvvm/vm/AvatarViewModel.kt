/*
 * Keeps the state of an album page: the shown image, whether the page is in add mode, and the
 * photo list last returned by the server. onSelectPhoto loads that list through AlbumUtils, and
 * deletePhoto removes every listed photo in one request. After the TakePhotoViewModel base reports
 * a picked photo, takeSuccess shows the local file at once, uploads it, then shows the server's
 * first URL or restores the earlier image on error. Server responses post refreshOptionMenu so the
 * view can rebuild its toolbar. onSaveToLocal separately snapshots a view into external storage
 * and has the media scanner index it.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.corelibrary.R as CoreR
import com.quatevio.xiaoxin.corelibrary.component.rx.RxObserver
import com.quatevio.xiaoxin.corelibrary.ext.getString4 as getString
import com.quatevio.xiaoxin.corelibrary.ext.showToast
import com.quatevio.xiaoxin.corelibrary.ext.showToastResId
import com.quatevio.xiaoxin.corelibrary.mvvm.view.AbstractActivity
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.TakePhotoViewModel
import com.quatevio.xiaoxin.corelibrary.utils.XxConstant
import com.quatevio.xiaoxin.corelibrary.utils.saveBitmap
import com.netease.nim.uikit.R
import com.netease.nim.uikit.mvvm.model.PhotoData
import com.netease.nim.uikit.net.data.DeletePhotoModel
import com.netease.nim.uikit.net.data.SelectPhotoModel
import com.netease.nim.uikit.net.data.UploadPhotoModel
import com.netease.nim.uikit.utils.AlbumUtils
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.devio.takephoto.model.TResult
import github.nisrulz.screenshott.ScreenShott

class AvatarViewModel(application: Application) : TakePhotoViewModel(application) {

    /**
     * Stays null until a load or upload returns a non-empty list. While it is null, deletePhoto
     * sends nothing.
     */
    var listAlbum: List<PhotoData>? = null
    /**
     * 默认显示的图片
     */
    val defaultImage = ObservableField<Drawable>()
    /**
     * 显示的图片
     */
    val image = ObservableField<String>()
    /**
     * 处于添加相册中
     */
    val addAlbum = ObservableBoolean()

    /**
     * 刷新AppBar命令
     */
    val refreshOptionMenu: MutableLiveData<Int> = MutableLiveData()
    /**
     * 刷新copyMenu命令
     */
    val refreshContextMenu: MutableLiveData<Int> = MutableLiveData()
    /**
     * 工具栏菜单id
     */
    val optionMenu = R.menu.avatar_toolbar_menu

    /**
     * Sets up the toolbar fields inherited from the base view model.
     */
    init {
        title.set(getString(R.string.album_title))
        showToolbar.set(true)
        showBackButton.set(true)
        titleTextAppearance.set(R.style.BlackTitleTextAppearance)
        // Starts with an empty string, not null, until a photo URL arrives.
        image.set("")
    }

    /**
     * Deletes all photos in listAlbum with one request. The request is bound to the activity's
     * lifecycle and observed on the main thread, so toasts and field updates run there.
     */
    fun deletePhoto(activity: AbstractActivity) {
        listAlbum?.let {
            // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9". An
            // empty list still sends "".
            var str = ""
            it.forEach {
                if (str.isEmpty()) {
                    str += it.id
                } else {
                    str = str + "," + it.id
                }
            }
            AlbumUtils
                    .deletePhoto(str)
                    .bindToLifecycle(activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HttpResult<DeletePhotoModel>> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: HttpResult<DeletePhotoModel>) {
                            if (t.isSuccess) {
                                showToastResId(R.string.album_delete_success)
                                // A successful delete switches to add mode. The posted 0 is only a
                                // refresh signal.
                                addAlbum.set(true)
                                refreshOptionMenu.postValue(0)
                            } else {
                                showToastResId(R.string.net_error)
                            }
                        }

                        // Errors are swallowed: no toast, and state is unchanged.
                        override fun onError(e: Throwable) {

                        }
                    })
        }

    }


    /**
     * Snapshots the given view on the io scheduler and saves it as a PNG named from the current
     * milliseconds followed by "qr.png".
     */
    fun onSaveToLocal(context: Context, view: View) {
        Observable.just(view)
                .subscribeOn(Schedulers.io())
                .map {
                    ScreenShott
                            .getInstance()
                            .takeScreenShotOfView(it)
                            .run {
                                val name = "${System.currentTimeMillis()}qr.png"
                                // Built from the same directory and name passed to saveBitmap, so
                                // the emitted File names the saved image.
                                val file = File(XxConstant.FilePath.getExternalPath(), name)
                                view.context.saveBitmap(this, XxConstant.FilePath.getExternalPath(), name)
                                file
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxObserver<File> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: File) {
                        val uri = Uri.fromFile(t)
                        // Asks the media scanner to index the file so gallery apps can list it.
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    // Runs only after a successful save, because RxJava never calls onComplete
                    // after onError, so a failed save prints a stack trace without a toast.
                    override fun onComplete() {
                        showToast(getString(CoreR.string.image_save_success_tip))
                    }

                })
    }

    /**
     * Loads the photos for accid and picks the page mode from the result.
     */
    fun onSelectPhoto(accid: String, activity: AbstractActivity) {
        AlbumUtils
                .selectPhoto(accid)
                .bindToLifecycle(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<SelectPhotoModel>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<SelectPhotoModel>) {
                        // isSuccess is not checked here. A non-empty list shows its first photo,
                        // an empty list enters add mode, and a null list leaves state as it was.
                        // The menu refresh is posted in all three cases.
                        t.data.list?.let { l ->
                            if (l.isNotEmpty()) {
                                listAlbum = l
                                addAlbum.set(false)
                                image.set(l[0].fileUrl)

                            } else {
                                addAlbum.set(true)
                            }
                        }
                        refreshOptionMenu.postValue(0)
                    }

                    override fun onError(e: Throwable) {

                    }
                })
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
            val path = it.image.compressPath
            val imagePath = "file://${it.image.compressPath}"
            // Saved before the preview replaces it, so onError can roll back.
            val previousImage = image.get()
            image.set(imagePath)
            AlbumUtils
                    .uploadPhoto(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .bindToLifecycle(activity)
                    .subscribe(object : Observer<HttpResult<UploadPhotoModel>> {
                        override fun onComplete() {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: HttpResult<UploadPhotoModel>) {
                            if (t.isSuccess) {
                                t.data.list?.let {
                                    if (it.isNotEmpty()) {
                                        showToastResId(R.string.album_add_success)
                                        listAlbum = it
                                        addAlbum.set(false)
                                        image.set(it[0].fileUrl)

                                    } else {
                                        // An empty list after upload shows the delete-success
                                        // string and enters add mode.
                                        showToastResId(R.string.album_delete_success)
                                        addAlbum.set(true)
                                    }
                                }
                                refreshOptionMenu.postValue(0)
                            } else {
                                // A failed HttpResult keeps the local preview; only onError
                                // restores previousImage.
                                showToastResId(R.string.net_error)
                            }
                        }

                        override fun onError(e: Throwable) {
                            image.set(previousImage)
                            showToastResId(R.string.net_error)
                        }

                    })

        }

    }
}
