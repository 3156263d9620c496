package com.netease.nim.uikit.net.data

import com.netease.nim.uikit.mvvm.model.PhotoData

//相册列表
class SelectPhotoModel {
    /**
     * The list may be null when the reply leaves it out.
     */
    var list : List<PhotoData>? = null
}
