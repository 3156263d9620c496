package com.netease.nim.uikit.net.data

import com.netease.nim.uikit.mvvm.model.PhotoData

//相册列表
class SelectPhotoModel {
    /**
     * Both the list and its entries may be null when the reply leaves them out.
     */
    var list : List<PhotoData?>? = null
}
