/*
 * Keeps one wallpaper choice per account id in a single JSON map, stored as a string under one
 * preferences key. Saving reads the whole map, sets one entry and writes the map back. Reading
 * gives an account with no entry a default picture and saves it, so later reads find a stored
 * entry.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.persistence

import android.support.annotation.CheckResult
import android.support.annotation.NonNull
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPictureBean
import com.quatevio.xiaoxin.commonlibrary.utils.EmptyUtil
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil

object Wallpaper {

    /**
     * 保存背景
     */
    fun configWallpaperWithAccountId(@NonNull accountId: String, @NonNull wallpaper: ViewPictureBean) {
        var wallpaperMapStr = SPUtil.getInstance().getString("KEY_BACKGROUND_MAP")
        lateinit var wallpaperMap: MutableMap<String, ViewPictureBean>

        // An absent or empty stored string starts a fresh map, so the first save creates it.
        if (EmptyUtil.isNotEmpty(wallpaperMapStr)) {
            wallpaperMap = JSON.parseObject(wallpaperMapStr, object :TypeReference<MutableMap<String, ViewPictureBean>>(){})
        } else {
            wallpaperMap = HashMap()
        }

        // Replaces any earlier choice for the same account id.
        wallpaperMap[accountId] = wallpaper

        wallpaperMapStr = JSON.toJSONString(wallpaperMap)

        SPUtil.getInstance().put("KEY_BACKGROUND_MAP", wallpaperMapStr)
    }

    /**
     * 获取背景
     */
    @CheckResult
    @NonNull
    fun getWallpaperConfigByAccountId(accountId: String): ViewPictureBean {
        var wallpaperMapStr = SPUtil.getInstance().getString("KEY_BACKGROUND_MAP")
        lateinit var wallpaperMap: Map<String, ViewPictureBean>

        if (EmptyUtil.isNotEmpty(wallpaperMapStr)) {
            wallpaperMap = JSON.parseObject(wallpaperMapStr, object :TypeReference<Map<String, ViewPictureBean>>(){})
        } else {
            wallpaperMap = HashMap()
        }

        var result: ViewPictureBean
        // An unknown account gets the default picture, which is saved at once through the save
        // path above.
        if (wallpaperMap[accountId] == null) {
            result = ViewPictureBean("bg_wallpaper_001")
            configWallpaperWithAccountId(accountId, result)
        } else {
            result = wallpaperMap[accountId]!!
        }

        return result
    }

}
