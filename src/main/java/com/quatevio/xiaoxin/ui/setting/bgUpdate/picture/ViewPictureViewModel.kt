/*
 * Turns the wallpaper the user confirmed into a result event for ViewPictureActivity.
 * useChoicePicture copies a PICTURE source into a background cache folder, points the bean's path
 * at the copy and posts the bean through result. Other sources are posted unchanged. If the copy
 * fails nothing is posted, so the activity stays open.
 */
package com.quatevio.xiaoxin.ui.setting.bgUpdate.picture

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseViewModel
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.EncryptUtil
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.FileUtil
import com.quatevio.xiaoxin.commonlibrary.utils.file.XXFileUtil

import java.io.File

class ViewPictureViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Exposed read-only as resultLiveData, so only this view model posts results.
     */
    private val result = MutableLiveData<Event<ViewPictureBean>>()

    val resultLiveData: LiveData<Event<ViewPictureBean>>
        get() = result

    fun useChoicePicture(wallpaper: ViewPictureBean) {

        var filePath=""
        if (wallpaper.source.equals("PICTURE")) {
            // 复制所选图片到本地背景缓存目录
            var cacheFolder = XXFileUtil.getCacheFolder(XXFileUtil.getCacheRoot(), "background")
            var selectPath = wallpaper.path
            // The cache file name is EncryptUtil.encryptToString of the source path plus the
            // source file's extension, appended straight to cacheFolder.
            filePath = cacheFolder + EncryptUtil.encryptToString(selectPath) + "." + FileUtil.getFileExtension(File(selectPath))

            if (FileUtil.copyFile(selectPath, filePath, object : FileUtil.OnReplaceListener {
                        override fun onReplace(): Boolean {
                            return true
                        }
                    })) {
                wallpaper.path=filePath
            }else{
                return
            }

        }
        // Assigning value is setValue, so this must run on the main thread. Here it is reached
        // from a click listener.
        result.value = Event(wallpaper)
    }



}
