/*
 * Holds the wallpaper grid data and handles results coming back from the image picker and the
 * preview screen. loadWallpapers lists six bundled wallpapers and marks the one saved for
 * sessionId. onActivityResult either turns a picked photo into a preview event or stores the
 * confirmed wallpaper, notifies other screens and reloads. sessionId must be set before either
 * method runs, because it decides whether the per-session or the default setting is read and
 * written.
 */
package com.quatevio.xiaoxin.ui.setting.bgUpdate

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.factory.persistence.Wallpaper
import com.quatevio.xiaoxin.commonlibrary.factory.vm.BaseRecyclerViewModel
import com.quatevio.xiaoxin.commonlibrary.factory.vm.Event
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil
import com.quatevio.xiaoxin.commonlibrary.utils.rxbus.CommonNotifyObserver
import com.netease.nim.uikit.common.media.picker.model.PickerContract

class ChatBackgroundViewModel(application: Application) : BaseRecyclerViewModel<ViewPictureBean>(application) {

    /**
     * Carries no data; only the arrival of a new Event matters to the observer.
     */
    private val _pickImageEvent = MutableLiveData<Event<Any>>()
    val pickImageEvent: LiveData<Event<Any>>
        get() = _pickImageEvent
    private val _viewPictureEvent = MutableLiveData<Event<String>>()
    val viewPictureEvent: LiveData<Event<String>>
        get() = _viewPictureEvent

    var sessionId: String? = null

    fun requestPickImage() {
        _pickImageEvent.value = Event(Any())
    }

    fun loadWallpapers() {
        // Read once into a local, so the whole build uses a single value of the mutable property.
        val sessionId = sessionId
        val list = mutableListOf<ViewPictureBean>().apply {
            add(ViewPictureBean("bg_wallpaper_001"))
            add(ViewPictureBean("bg_wallpaper_002"))
            add(ViewPictureBean("bg_wallpaper_003"))
            add(ViewPictureBean("bg_wallpaper_004"))
            add(ViewPictureBean("bg_wallpaper_005"))
            add(ViewPictureBean("bg_wallpaper_006"))

            sessionId?.let {
                val content = Wallpaper.getWallpaperConfigByAccountId(it)
                // Matches with ==, so an item is marked only if ViewPictureBean equality holds
                // against the saved config. Only the first equal item is checked.
                find {
                    it == content
                }?.apply {
                    isChecked = true
                }
            }
        }
        // updateData receives a freshly built list each time, so the check mark follows the latest
        // saved config.
        updateData(list)
    }

    // Returns the handled request code, or 0 when the result was not handled.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Int {
        // Results that are not OK, such as a cancelled picker, fall through to 0.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                val fromLocal = data?.getBooleanExtra("from_local", false)
                val isOriginal = data?.getBooleanExtra("is_original", false)

                // Only the first picked photo is used. With no photo or no path, no preview event
                // fires, yet 2 is still returned.
                PickerContract.getPhotos(data)?.firstOrNull()?.let {
                    val path = it.absolutePath
                    path?.let {
                        _viewPictureEvent.value = Event(it)
                    }
                }
                return 2
            } else if (requestCode == 4) {
                val result = data?.getSerializableExtra("KEY_EXTRA_RESULT_WALLPAPER") as? ViewPictureBean
                result?.let {
                    val content = JSON.toJSONString(it)
                    val sessionId = sessionId
                    // With no session, the bean's JSON is stored under KEY_BACKGROUND_ENTITY as
                    // the default background. Otherwise it is saved for that account through
                    // Wallpaper.
                    if (sessionId == null) {
                        SPUtil.getInstance().put("KEY_BACKGROUND_ENTITY", content)
                    } else {
                        Wallpaper.configWallpaperWithAccountId(sessionId, it)
                    }
                    // Other screens are told about the change first. The reload afterwards moves
                    // the check mark to the new choice.
                    CommonNotifyObserver.getInstance().notifyObserver("UPDATE_BACKGROUND_WALLPAPER_EVENT", 1, null)
                    CommonNotifyObserver.getInstance().notifyObserver("FINISH_SESSION_INFO_EVENT", 0, null)
                    loadWallpapers()
                }
                // Returns 4 whenever the preview returned OK, even if no bean came back, so the
                // activity still closes.
                return 4
            }
        }

        return 0

    }
}
