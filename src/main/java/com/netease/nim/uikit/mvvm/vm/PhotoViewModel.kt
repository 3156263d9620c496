/*
 * Holds the state of a page that shows one image with the toolbar hidden. image stays an empty
 * string until a caller sets a URL.
 */
package com.netease.nim.uikit.mvvm.vm

import android.app.Application
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import com.quatevio.xiaoxin.corelibrary.mvvm.vm.ActionBarActivityViewModel

class PhotoViewModel(application: Application) : ActionBarActivityViewModel(application) {

    /**
     * 默认显示的图片
     */
    val defaultImage = ObservableField<Drawable>()
    /**
     * 显示的图片
     */
    val image = ObservableField<String>()


    init {
        showToolbar.set(false)
        image.set("")
    }


}
