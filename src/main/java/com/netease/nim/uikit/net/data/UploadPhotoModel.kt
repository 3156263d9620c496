package com.netease.nim.uikit.net.data

import com.netease.nim.uikit.mvvm.model.PhotoData

//上传照片到相册 返回描述
class UploadPhotoModel {

    /**
     * Both the list and its entries may be null when the reply leaves them out.
     */
    var list : List<PhotoData?>? = null
}
