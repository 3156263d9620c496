/*
 * Declares the Retrofit endpoints behind the album calls: two multipart uploads, and two posts
 * whose string map is encoded as the request body.
 */
package com.netease.nim.uikit.net

import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.netease.nim.uikit.net.data.DeletePhotoModel
import com.netease.nim.uikit.net.data.SelectPhotoModel
import com.netease.nim.uikit.net.data.UpdatePhotoModel
import com.netease.nim.uikit.net.data.UploadPhotoModel

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * updatePhoto and uploadPhoto hit the same user/uploadPhoto path with the same parts and differ
 * only in the reply type; AlbumNetImpl calls only uploadPhoto.
 */
interface AlbumService {

    //更新照片到相册
    @Multipart
    @POST("user/uploadPhoto")
    fun updatePhoto(@Part image:List<MultipartBody.Part>): Observable<HttpResult<UpdatePhotoModel?>>
    /*
     * 上传照片到相册
     * */
    @Multipart
    @POST("user/uploadPhoto")
    fun uploadPhoto(@Part image:List<MultipartBody.Part>): Observable<HttpResult<UploadPhotoModel?>>
    /**
     * 查询用户相册
     * */
    @POST("user/selectPhoto")
    fun selectPhoto(@Body params: Map<String, String>): Observable<HttpResult<SelectPhotoModel?>>
    /*
     * 删除图片接口
     * */
    @POST("user/deletePhoto")
    fun deletePhoto(@Body params: Map<String, String>): Observable<HttpResult<DeletePhotoModel?>>
}
