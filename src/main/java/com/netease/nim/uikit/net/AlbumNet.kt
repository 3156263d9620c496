/*
 * Declares the three album calls: upload, query and delete. Each returns an RxJava Observable of a
 * wrapped server reply whose payload may be null.
 */
package com.netease.nim.uikit.net

import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.netease.nim.uikit.net.data.DeletePhotoModel
import com.netease.nim.uikit.net.data.SelectPhotoModel
import com.netease.nim.uikit.net.data.UploadPhotoModel

import io.reactivex.Observable

/**
 * AlbumNetImpl implements these calls on top of AlbumService.
 */
interface AlbumNet {
    /*
     * 上传照片到相册
     * */
    fun uploadPhoto(imageUrl:String): Observable<HttpResult<UploadPhotoModel?>>
    /**
     * 查询用户相册
     * */
    fun selectPhoto(accid:String): Observable<HttpResult<SelectPhotoModel?>>
    /*
     * 删除图片接口
     * */
    fun deletePhoto( ids:String): Observable<HttpResult<DeletePhotoModel?>>
}
