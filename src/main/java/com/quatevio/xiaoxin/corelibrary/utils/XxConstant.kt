/*
 * Builds storage paths once at first use by appending xx/ to system directories; only the external
 * path is exposed.
 */
package com.quatevio.xiaoxin.corelibrary.utils

import android.os.Environment

/**
 * 常量
 */
object XxConstant {

    object FilePath{
        private val externalPath = "${Environment.getExternalStorageDirectory()}/xx/"

        private val downloadCachePath = "${Environment.getDownloadCacheDirectory()}/xx/"

        fun getExternalPath(): String{
            return externalPath
        }
    }

}
