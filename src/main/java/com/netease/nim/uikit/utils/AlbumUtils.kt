package com.netease.nim.uikit.utils

import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.netease.nim.uikit.net.AlbumNetImpl
import com.netease.nim.uikit.net.data.DeletePhotoModel
import com.netease.nim.uikit.net.data.SelectPhotoModel
import com.netease.nim.uikit.net.data.UploadPhotoModel

import io.reactivex.Observable

/**
 * 相册相关接口: the album calls for screens. The server always sends a model with a reply, so
 * the results are typed without a null model.
 */
@Suppress("UNCHECKED_CAST")
object AlbumUtils {

    fun uploadPhoto(path: String): Observable<HttpResult<UploadPhotoModel>> {
        // The cast is unchecked and the type is erased at runtime. A wrong model type fails only
        // where a field is first read.
        return AlbumNetImpl.uploadPhoto(path) as Observable<HttpResult<UploadPhotoModel>>
    }

    fun selectPhoto(accid: String): Observable<HttpResult<SelectPhotoModel>> {
        return AlbumNetImpl.selectPhoto(accid) as Observable<HttpResult<SelectPhotoModel>>
    }

    fun deletePhoto(ids: String): Observable<HttpResult<DeletePhotoModel>> {
        return AlbumNetImpl.deletePhoto(ids) as Observable<HttpResult<DeletePhotoModel>>
    }
}
