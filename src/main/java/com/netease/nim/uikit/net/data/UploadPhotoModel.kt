package com.netease.nim.uikit.net.data

import com.netease.nim.uikit.mvvm.model.PhotoData

//上传照片到相册 返回描述
class UploadPhotoModel {

    /**
     * The list may be null when the reply leaves it out.
     */
    var list : List<PhotoData>? = null
}
