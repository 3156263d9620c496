/*
 * Turns each album call into a request on AlbumService. Delete and query put their one argument
 * into a string map sent as the body, and upload wraps a file as one multipart form part. Every
 * stream checks each reply for the invalid-token code. On a match it shows the server message,
 * calls finishAll on ActivityStack and opens the login route. Errors go to ResponseFunc, whose
 * returned source replaces the failed stream.
 */
package com.netease.nim.uikit.net

import android.os.Bundle

import com.quatevio.xiaoxin.commonlibrary.data.constants.AppInfoCache
import com.quatevio.xiaoxin.commonlibrary.data.constants.XXConstants
import com.quatevio.xiaoxin.commonlibrary.http.core.HttpResult
import com.quatevio.xiaoxin.commonlibrary.http.core.ResponseFunc
import com.quatevio.xiaoxin.commonlibrary.http.core.RetrofitBuilder
import com.quatevio.xiaoxin.commonlibrary.utils.ActivityStack
import com.quatevio.xiaoxin.commonlibrary.utils.ToastUtil
import com.quatevio.xiaoxin.corelibrary.utils.RouterUtils
import com.netease.nim.uikit.net.data.DeletePhotoModel
import com.netease.nim.uikit.net.data.SelectPhotoModel
import com.netease.nim.uikit.net.data.UploadPhotoModel
import com.orhanobut.logger.Logger

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Stateless singleton; the three methods repeat the same token check and error mapping word for
 * word, so a change to one applies to all three.
 */
object AlbumNetImpl : AlbumNet {

    override fun deletePhoto(ids: String): Observable<HttpResult<DeletePhotoModel?>> {
        // For ids "12" the body is the single entry ids=12.
        val body: MutableMap<String, String> = LinkedHashMap()
        body["ids"] = ids
        // doOnNext only adds a side effect, so the invalid-token reply still reaches the
        // subscriber after the redirect has started.
        var observable = RetrofitBuilder.getInstance().create3(AlbumService::class.java).deletePhoto(body)
            .doOnNext {
                //无效Token
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    // The flag travels to the /app/login route as an extra; the toast text is the
                    // reply's resultMsg.
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(
                        AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
        // Retrofit's Observable is cold, so nothing is sent until a subscription, and each new
        // subscription sends the request again.
        return observable
    }

    override fun selectPhoto(accid: String): Observable<HttpResult<SelectPhotoModel?>> {
        val body: MutableMap<String, String> = LinkedHashMap()
        body["accid"] = accid
        return RetrofitBuilder.getInstance().create3(AlbumService::class.java).selectPhoto(body)
            .doOnNext {
                //无效Token
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(
                        AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }

    override fun uploadPhoto(imageUrl: String): Observable<HttpResult<UploadPhotoModel?>> {
        // The string is used as a file path; the file is not read here, only when OkHttp writes
        // the request body.
        val file = File(imageUrl)
        val fbody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // The part is named files and carries the file's own name, so a path ending in a.jpg gives
        // filename a.jpg.
        builder.addFormDataPart("files", file.name,fbody)
        // Only the parts of the built body are kept, because the service takes them as a list of
        // @Part values.
        val parts: List<MultipartBody.Part> = builder.build().parts()
        return RetrofitBuilder.getInstance().create3(AlbumService::class.java).uploadPhoto(parts)
            .doOnNext {
                //无效Token
                if (it.resultCode == XXConstants.XX_INVALID_TOKEN) {
                    ToastUtil.showToast(AppInfoCache.getInstance().context, it.resultMsg)
                    ActivityStack.getInstance().finishAll()
                    val bundle = Bundle()
                    bundle.putBoolean("XX_KICK_OUT", true)
                    Logger.i("无效Token getRedPacketDetails")
                    RouterUtils.navigate(
                        AppInfoCache.getInstance().context,
                        "/app/login", bundle)
                }
            }.onErrorResumeNext(ResponseFunc())
    }
}
